/*
 * Deferred retry of the report hint that keeps the original follow-up action, so whatever was
 * meant to come after the report hint still follows once it finally shows.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;

/**
 * Tries the report hint again once the first row has been bound.
 */
class ReportDialogRetryTask implements Runnable {
    final HomeworkSecondStepActivity activity;
    final ActionListener callback;

    ReportDialogRetryTask(HomeworkSecondStepActivity activity, ActionListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Nothing is retried once the screen has gone.
        if (!activity.isActivityDestroyed()) {
            activity.showReportDialog(callback);
        }
    }
}
