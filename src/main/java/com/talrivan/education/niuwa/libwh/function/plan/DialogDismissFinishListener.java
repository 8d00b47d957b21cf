/*
 * On click, closes the given confirm dialog and then finishes the owning activity, so answering
 * the dialog also leaves the screen.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class DialogDismissFinishListener implements View.OnClickListener {
    final QuestionBankSuperFuncActivity activity;
    final AlertConfirmDialog dialog;

    DialogDismissFinishListener(QuestionBankSuperFuncActivity base, AlertConfirmDialog dialog) {
        this.activity = base;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
