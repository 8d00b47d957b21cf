/*
 * Runnable that keeps the ClockTickListener given at construction; its run method does no work.
 */
package com.talrivan.education.niuwa.libwh.function.main;

class BaseCocosTrainRunnable implements Runnable {

    final BaseCocosTrainActivity.ClockTickListener callback;

    BaseCocosTrainRunnable(BaseCocosTrainActivity.ClockTickListener clockticklistener) {
        callback = clockticklistener;
    }

    @Override
    public void run() {
    }
}
