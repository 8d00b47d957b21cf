/*
 * Runnable that LessonAudioDownloader.LessonListener posts to the main thread to replay a transfer
 * failure on its delegate. It passes the key, operation, bytes and both data objects through
 * unchanged.
 */
package com.draralia.module.common.download;

import com.selnedor.android.http.core.HttpOperation;

class LessonFailureTask implements Runnable {

    final LessonAudioDownloader.LessonListener listener;
    final String key;
    final HttpOperation task;
    final byte[] bytes;
    final Object data1;
    final Object data2;

    LessonFailureTask(LessonAudioDownloader.LessonListener listener, String key, HttpOperation task,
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
        // The delegate field is read when this runs, and LessonListener posts this only when
        // delegate was non-null.
        listener.delegate.onFailure(key, task, bytes, data1, data2);
    }
}
