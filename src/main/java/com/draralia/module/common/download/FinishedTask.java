/*
 * Runnable holding the arguments of one callback for a ChineseDownloader.ChineseListener. run
 * passes them unchanged to that listener's delegate as an onFailure call.
 */
package com.draralia.module.common.download;

import com.selnedor.android.http.core.HttpOperation;

class FinishedTask implements Runnable {
    final ChineseDownloader.ChineseListener owner;
    final Object tag;
    final Object tag2;
    final HttpOperation task;
    final String url;
    final byte[] data;

    FinishedTask(ChineseDownloader.ChineseListener chineseListener, String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
        this.owner = chineseListener;
        this.url = url;
        this.task = httpOperation;
        this.data = data;
        this.tag = tag;
        this.tag2 = tag2;
    }

    @Override
    public void run() {
        this.owner.delegate.onFailure(this.url, this.task, this.data, this.tag, this.tag2);
    }
}
