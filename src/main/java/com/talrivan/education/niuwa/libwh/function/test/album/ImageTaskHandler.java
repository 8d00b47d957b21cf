/*
 * Turns each message into a load task on the owner's executor, then blocks until a semaphore
 * permit is free, so tasks are handed out no faster than running tasks release permits.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.os.Handler;
import android.os.Message;

class ImageTaskHandler extends Handler {
    final LoaderThread holder;

    ImageTaskHandler(LoaderThread holder) {
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        this.holder.loader.executor.execute(this.holder.loader.createLoadTask());
        try {
            // An interrupt ends the wait without taking a permit.
            this.holder.loader.loadSemaphore.acquire();
        } catch (InterruptedException e) {
        }
    }
}
