/*
 * Positive-button handler for a confirm dialog on the recite training screen: it closes the dialog
 * and then finishes the activity.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ConfirmDialogActionListener implements View.OnClickListener {
    final EnglishReciteTrainActivity activity;
    final AlertConfirmDialog dialog;
    ConfirmDialogActionListener(EnglishReciteTrainActivity activity, AlertConfirmDialog dialog) { this.activity = activity; this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so that both happen on the same click.
        dialog.dismiss();
        activity.finish();
    }
}
