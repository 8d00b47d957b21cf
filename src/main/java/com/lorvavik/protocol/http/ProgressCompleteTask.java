/*
 * Runnable posted by RequestCallbackAdapter to relay one pair of byte counts to the owner's
 * ProgressListener callback on the DispatchFacade executor.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.FatalLog;

class ProgressCompleteTask implements Runnable {

    private final RequestCallbackAdapter callback;
    final long bytesDone;
    final long bytesTotal;

    ProgressCompleteTask(RequestCallbackAdapter callback, long bytesDone, long bytesTotal) {
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
        this.callback = callback;
    }

    public void run() {
        // The cast holds because the adapter posts this task only when the callback is a
        // ProgressListener; listener exceptions are logged, not rethrown.
        try {
            ((ProgressListener) callback.owner.getCallback()).onUploadProgress(bytesDone, bytesTotal);
        } catch (Exception ex) {
            ex.printStackTrace();
            FatalLog.logFatal(ex);
        }
    }
}
