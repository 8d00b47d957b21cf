/*
 * Background thread that sleeps SPLASH_DELAY milliseconds, then posts a runnable that sets the
 * activity's timerDone flag and calls navigateIfReady.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.selnedor.android.common.MainThread;

/**
 * Waits out the splash delay off the UI thread, then marks the timer done and asks the splash to
 * move on.
 */
class SplashTimerThread extends Thread {
    private static final long SPLASH_DELAY = 2000L;

    final SplashActivity activity;

    SplashTimerThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_DELAY);
        } catch (InterruptedException e) {
            // An interrupted wait still counts as done.
        }
        // The flag and the check are handed to MainThread.post rather than run on this worker
        // thread.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // The flag is set before the check so navigateIfReady sees the timer as finished.
                activity.timerDone = true;
                activity.navigateIfReady();
            }
        });
    }
}
