/*
 * Button handler for a confirm dialog on the recite training screen that only closes the dialog
 * and leaves the activity running. ConfirmDialogActionListener is the handler that also finishes
 * it.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ConfirmDialogDismissListener implements View.OnClickListener {
    final EnglishReciteTrainActivity activity;
    final AlertConfirmDialog dialog;
    ConfirmDialogDismissListener(EnglishReciteTrainActivity activity, AlertConfirmDialog dialog) { this.activity = activity; this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
