/*
 * Runs on TaskExecutor for each load-more request and calls dataLoader.loadMore after the wait.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

class DelayedLoadRunnable implements Runnable {
    final LoadMoreTrigger owner;

    DelayedLoadRunnable(LoadMoreTrigger owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Short pause before requesting the next page.
        try {
            Thread.sleep(150L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.activity.dataLoader.loadMore();
    }
}
