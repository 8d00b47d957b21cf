/*
 * Runnable that ChineseDownloader.ChineseListener posts to the main thread to replay one progress
 * event on its delegate. It passes the key, byte counts and both data objects through unchanged.
 */
package com.draralia.module.common.download;

class ChineseProgressTask implements Runnable {

    final ChineseDownloader.ChineseListener listener;
    final String tag;
    final long position;
    final long total;
    final Object data1;
    final Object data2;

    ChineseProgressTask(ChineseDownloader.ChineseListener listener, String tag,
                        long position, long total, Object data1, Object data2) {
        this.listener = listener;
        this.tag = tag;
        this.position = position;
        this.total = total;
        this.data1 = data1;
        this.data2 = data2;
    }

    @Override
    public void run() {
        // The delegate field is read when this runs, not when the task was posted.
        listener.delegate.onProgress(tag, position, total, data1, data2);
    }
}
