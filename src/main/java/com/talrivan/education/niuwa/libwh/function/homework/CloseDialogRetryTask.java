/*
 * Carries the activity and the follow-up action into a later run, so a repeated showCloseDialog
 * call keeps the chain of hints intact.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;

/**
 * Tries the close-button hint again once the first row has been bound.
 */
class CloseDialogRetryTask implements Runnable {
    final HomeworkSecondStepActivity activity;
    final ActionListener callback;

    CloseDialogRetryTask(HomeworkSecondStepActivity activity, ActionListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skipped once the activity is destroyed, since a dialog cannot be shown on it.
        if (!activity.isActivityDestroyed()) {
            activity.showCloseDialog(callback);
        }
    }
}
