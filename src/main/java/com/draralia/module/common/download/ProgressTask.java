/*
 * Runnable that replays one progress event on the delegate of an UpdateLoader.UpdateListener. It
 * passes the key, byte counts and both data objects unchanged.
 */
package com.draralia.module.common.download;

class ProgressTask implements Runnable {
    
    final UpdateLoader.UpdateListener listener;
    final String tag;
    final long position;
    final long total;
    final Object data1;
    final Object data2;
    
    ProgressTask(UpdateLoader.UpdateListener listener, String tag, 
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
        // The delegate field is read when this runs, so whichever delegate is set at that moment
        // is called.
        listener.delegate.onProgress(tag, position, total, data1, data2);
    }
}
