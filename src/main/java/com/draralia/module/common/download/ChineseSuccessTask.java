/*
 * Runnable that ChineseDownloader.ChineseListener posts to the main thread to replay a completed
 * transfer on its delegate's onSuccess. It passes the operation, bytes and data objects through
 * unchanged.
 */
package com.draralia.module.common.download;

import com.selnedor.android.http.core.HttpOperation;

class ChineseSuccessTask implements Runnable {

    final ChineseDownloader.ChineseListener listener;
    final String key;
    final HttpOperation task;
    final byte[] bytes;
    final Object data1;
    final Object data2;

    ChineseSuccessTask(ChineseDownloader.ChineseListener listener, String key, HttpOperation task,
                       byte[] bytes, Object data1, Object data2) {
        this.listener = listener;
        this.key = key;
        this.task = task;
        this.bytes = bytes;
        this.data1 = data1;
        this.data2 = data2;
    }

    @Override
    public void run() {
        // The delegate field is read when this runs, and ChineseListener posts this only when
        // delegate was non-null.
        listener.delegate.onSuccess(key, task, bytes, data1, data2);
    }
}
