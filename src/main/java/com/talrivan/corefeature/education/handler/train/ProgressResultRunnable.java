/*
 * Carries a progress value computed by a ProgressTask and, when run, hands it to that task's
 * callback.
 */
package com.talrivan.corefeature.education.handler.train;

class ProgressResultRunnable implements Runnable {
    final ProgressTask task;
    final Integer progress;

    ProgressResultRunnable(ProgressTask task, Integer progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        task.callback.execute(progress);
    }
}
