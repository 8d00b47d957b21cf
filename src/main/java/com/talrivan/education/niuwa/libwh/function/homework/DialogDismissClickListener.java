/*
 * Closes the given AlertConfirmDialog on click and does nothing else, so it works as a plain
 * dismiss button.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final HomeworkActivity activity;
    final AlertConfirmDialog dialog;

    DialogDismissClickListener(HomeworkActivity homeworkActivity, AlertConfirmDialog alertConfirmDialog) {
        this.activity = homeworkActivity;
        this.dialog = alertConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Nothing follows the dismiss: no result is set and nothing is reloaded.
        this.dialog.dismiss();
    }
}
