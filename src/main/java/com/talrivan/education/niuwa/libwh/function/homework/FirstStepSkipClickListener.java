/*
 * Negative action of the add-parent question dialog. It takes the same route to step two as a
 * successful bind, only without going through the bind-parent flow.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * "跳过" in the add-parent question: closes it and opens step two without a parent.
 */
class FirstStepSkipClickListener implements View.OnClickListener {
    final HomeworkFirstStepActivity activity;
    final AlertConfirmDialog dialog;

    FirstStepSkipClickListener(HomeworkFirstStepActivity activity, AlertConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before launching, so the dialog is gone when the first step comes back into
        // view.
        dialog.dismiss();
        // 146 is the request code onActivityResult closes this step on.
        HomeworkSecondStepActivity.launch(activity.asBaseActivity(), 146);
    }
}
