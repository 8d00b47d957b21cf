/*
 * Runnable that replays a finished transfer on the delegate of an UpdateLoader.UpdateListener by
 * calling onFinished. It passes the stored key, operation, bytes and both data objects.
 */
package com.draralia.module.common.download;

import com.selnedor.android.http.core.HttpOperation;

class FailureTask implements Runnable {
    
    final UpdateLoader.UpdateListener listener;
    final String key;
    final HttpOperation task;
    final byte[] bytes;
    final Object data1;
    final Object data2;
    
    FailureTask(UpdateLoader.UpdateListener listener, String key, HttpOperation task, 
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
        // The delegate field is read at run time, so the value current at that moment receives the
        // call.
        listener.delegate.onFinished(key, task, bytes, data1, data2);
    }
}
