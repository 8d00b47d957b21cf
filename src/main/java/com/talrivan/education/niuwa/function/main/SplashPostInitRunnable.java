/*
 * Last step of the splash start sequence: it dismisses the progress dialog that
 * SplashStartClickListener showed, opens the main screen and finishes the splash activity.
 */
package com.talrivan.education.niuwa.function.main;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

class SplashPostInitRunnable implements Runnable {
    final SplashInitRunnable initRunnable;

    SplashPostInitRunnable(SplashInitRunnable initRunnable) {
        this.initRunnable = initRunnable;
    }

    @Override
    public void run() {
        ProgressDialogManager.dismiss(initRunnable.clickListener.activity.getActivity());
        initRunnable.clickListener.activity.goToMain();
        // finish comes after goToMain, so the splash activity closes only once the main screen has
        // been requested.
        initRunnable.clickListener.activity.finish();
    }
}
