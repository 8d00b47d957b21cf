/*
 * Starts the chick sequence at index 0. TenMountainAnimationListener then moves it on through
 * later indexes.
 */
package com.talrivan.education.niuwa.libwh.function.test;

class TenMountainRunnable implements Runnable {
    final TenMountainActivity activity;

    TenMountainRunnable(TenMountainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flyChick(0);
    }
}
