/*
 * Chains the report hint to an optional follow-up: the ActionListener given at construction runs
 * once the dialog reports its dismissal.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.BaseDialogFragment;

/**
 * Runs the follow-up action, if any, once the highlight hint is closed.
 */
class ReportDialogDismissListener implements BaseDialogFragment.DismissListener {
    final HomeworkSecondStepActivity activity;
    final ActionListener callback;

    ReportDialogDismissListener(HomeworkSecondStepActivity activity, ActionListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDismissed() {
        // A null callback ends the chain at this hint.
        if (callback != null) {
            callback.execute();
        }
    }
}
