/*
 * Positive action of the first guide step's add-parent confirm dialog.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * "前往看看" in the add-parent question: closes it and shows the bind-parent QR code; a parent
 * bound there leads on to step two.
 */
class FirstStepAddParentClickListener implements View.OnClickListener {
    final HomeworkFirstStepActivity activity;
    final AlertConfirmDialog dialog;

    FirstStepAddParentClickListener(HomeworkFirstStepActivity activity, AlertConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The question dialog is closed before the handler action runs, so it is gone before
        // anything that action shows appears.
        dialog.dismiss();
        // The null argument is passed through unchanged to the activity's handler action.
        activity.runHandlerAction(null);
    }
}
