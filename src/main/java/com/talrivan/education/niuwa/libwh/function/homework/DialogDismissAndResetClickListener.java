/*
 * Click handler for an AlertConfirmDialog shown over HomeworkActivity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * Closes the dialog, then calls loadHistory with null.
 */
class DialogDismissAndResetClickListener implements View.OnClickListener {
    final HomeworkActivity activity;
    final AlertConfirmDialog dialog;

    DialogDismissAndResetClickListener(HomeworkActivity homeworkActivity, AlertConfirmDialog alertConfirmDialog) {
        this.activity = homeworkActivity;
        this.dialog = alertConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        // The dialog is dismissed before loadHistory runs, so it is already gone even if loading
        // throws.
        this.activity.loadHistory(null);
    }
}
