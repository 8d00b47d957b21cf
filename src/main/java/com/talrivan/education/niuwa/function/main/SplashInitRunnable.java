/*
 * Background work started by SplashStartClickListener that runs the application's onCreate off the
 * UI thread, then passes SplashPostInitRunnable to MainThread.post2.
 */
package com.talrivan.education.niuwa.function.main;

import com.selnedor.android.common.MainThread;

class SplashInitRunnable implements Runnable {
    final SplashStartClickListener clickListener;

    SplashInitRunnable(SplashStartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        SplashActivity.application.onCreate();
        // The follow-up is posted only after onCreate has returned.
        MainThread.post2(new SplashPostInitRunnable(this));
    }
}
