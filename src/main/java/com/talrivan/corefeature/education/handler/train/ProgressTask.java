/*
 * Computes a unit's bean through TrainStaticsManager.computeBean, which also caches it, then posts
 * a ProgressResultRunnable through DispatchFacade.post so that the callback receives the bean's
 * progress.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;

class ProgressTask implements ActionListener {
    final TrainStaticsManager manager;
    final String bookKey;
    final Callback callback;

    ProgressTask(TrainStaticsManager manager, String bookKey, Callback callback) {
        this.manager = manager;
        this.bookKey = bookKey;
        this.callback = callback;
    }

    @Override
    public void execute() {
        Integer progress = manager.computeBean(bookKey).getProgress();
        DispatchFacade.post(new ProgressResultRunnable(this, progress));
    }
}
