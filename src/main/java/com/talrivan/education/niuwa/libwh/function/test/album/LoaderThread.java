/*
 * Runs the image loader's worker looper. It creates the loader's task handler on this thread, then
 * releases the semaphore so that waiters see the handler before the loop starts.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.os.Looper;

class LoaderThread extends Thread {
    final ImageLoader loader;

    LoaderThread(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }

    @Override
    public void run() {
        Looper.prepare();
        loader.taskHandler = new ImageTaskHandler(this);
        loader.handlerSemaphore.release();
        Looper.loop();
    }
}
