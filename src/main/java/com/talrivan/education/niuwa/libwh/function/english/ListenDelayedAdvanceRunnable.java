/*
 * ListenDelayedAdvanceTask posts this runnable; when it runs, it reaches the listening activity
 * through that task and calls onNextPressed.
 */
package com.talrivan.education.niuwa.libwh.function.english;

class ListenDelayedAdvanceRunnable implements Runnable {
    final ListenDelayedAdvanceTask owner;

    ListenDelayedAdvanceRunnable(ListenDelayedAdvanceTask listenDelayedAdvanceTask) {
        this.owner = listenDelayedAdvanceTask;
    }

    @Override
    public void run() {
        owner.activity.onNextPressed();
    }
}
