/*
 * Runnable that repeats the splash screen's navigation check by calling navigateIfReady on its
 * activity each time it runs.
 */
package com.talrivan.education.niuwa.libwh.function.test;

/**
 * Checks again whether the splash may open the main screen.
 */
class SplashNavigateTask implements Runnable {
    final SplashActivity activity;

    SplashNavigateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateIfReady();
    }
}
