/*
 * Agree handler for the privacy dialog that records consent, shows a progress dialog, starts
 * initialisation on a new thread and closes the dialog.
 */
package com.talrivan.education.niuwa.function.main;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.PrivacyPrefs;

class SplashStartClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashStartClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a null static application nothing happens: consent is not saved and the dialog
        // stays open.
        if (SplashActivity.application != null) {
            PrivacyPrefs.setAgreed();
            ProgressDialogManager.show(activity.getActivity());
            // The new thread runs SplashInitRunnable, which hands control back through
            // SplashPostInitRunnable.
            new Thread(new SplashInitRunnable(this)).start();
            activity.privacyDialog.dismiss();
            activity.privacyDialog = null;
        }
    }
}
