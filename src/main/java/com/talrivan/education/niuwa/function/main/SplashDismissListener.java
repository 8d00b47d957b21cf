/*
 * Dismiss listener that clears the splash activity's privacyDialog reference, so the activity
 * stops holding a dialog that has closed.
 */
package com.talrivan.education.niuwa.function.main;

import android.content.DialogInterface;

class SplashDismissListener implements DialogInterface.OnDismissListener {
    final SplashActivity activity;

    SplashDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.privacyDialog = null;
    }
}
