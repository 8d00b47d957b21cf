/*
 * A Runnable that calls the activity's refreshIfStale when it runs.
 */
package com.talrivan.education.niuwa.libwh.function.test;

class StickyRefreshRunnable implements Runnable {
    final StickyActivity activity;

    StickyRefreshRunnable(StickyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshIfStale();
    }
}
