/*
 * Exit handler for the splash activity's privacy dialog that finishes the activity and then ends
 * the app's process.
 */
package com.talrivan.education.niuwa.function.main;

import android.os.Process;
import android.view.View;

class SplashExitClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Process.myPid() is this app's own process id, so the whole app stops, not only this
        // activity.
        Process.killProcess(Process.myPid());
        activity.privacyDialog = null;
    }
}
