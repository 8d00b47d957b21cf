/*
 * Refreshes LearnAxisActivity's data and then dismisses its progress dialog; the dismiss comes
 * after refresh returns, so the dialog stays up while refresh runs.
 */
package com.draralia.module.common.activity;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

class LearnAxisRefreshRunnable implements Runnable {
    final LearnAxisActivity activity;

    LearnAxisRefreshRunnable(LearnAxisActivity learnaxisactivity) {
        activity = learnaxisactivity;
    }

    @Override
    public void run() {
        activity.dataHandler.refresh();
        ProgressDialogManager.dismiss(activity.asBaseActivity());
    }
}
