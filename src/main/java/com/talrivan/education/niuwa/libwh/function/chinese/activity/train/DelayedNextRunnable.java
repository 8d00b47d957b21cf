/*
 * Posted by PlayNextTask after the speed delay; it advances the dictation through the same call as
 * the forward button.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

class DelayedNextRunnable implements Runnable {
    final PlayNextTask task;

    DelayedNextRunnable(PlayNextTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.onNextPressed();
    }
}
