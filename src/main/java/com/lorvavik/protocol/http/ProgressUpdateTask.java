/*
 * Runnable posted by RequestCallbackAdapter to relay one pair of byte counts to the owner's
 * ProgressListener callback on the DispatchFacade executor.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.FatalLog;

class ProgressUpdateTask implements Runnable {

    private final RequestCallbackAdapter callback;
    final long bytesDone;
    final long bytesTotal;

    ProgressUpdateTask(RequestCallbackAdapter callback, long bytesDone, long bytesTotal) {
        this.callback = callback;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    public void run() {
        // The cast holds because the adapter posts this task only when the callback is a
        // ProgressListener; listener exceptions are logged, not rethrown.
        try {
            ((ProgressListener) callback.owner.getCallback()).onDownloadProgress(bytesDone, bytesTotal);
        } catch (Exception ex) {
            ex.printStackTrace();
            FatalLog.logFatal(ex);
        }
    }
}
