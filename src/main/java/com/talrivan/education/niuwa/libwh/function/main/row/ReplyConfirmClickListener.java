/*
 * Confirms a custom-reason reply typed into an input dialog: it sets the owner's item to status 1
 * with the typed reason, shows a progress dialog and reports the item, leaving the result to
 * ReplyResponseCallback.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.selnedor.android.progress.dialog.ProgressDialogManager;

class ReplyConfirmClickListener implements View.OnClickListener {

    ReplyConfirmClickListener(CustomReasonClickListener customReasonClickListener, InputAlertDialog inputAlertDialog) {
        owner = customReasonClickListener;
        dialog = inputAlertDialog;
    }

    @Override
    public void onClick(View v) {
        owner.item.setStatus(1);
        owner.item.setReplyReason(dialog.getInputView().getText().toString());
        ProgressDialogManager.show(owner.row.getContext());
        EducationClient.getInstance().reportQuestionError(owner.item, new ReplyResponseCallback(this));
        // The input dialog closes right after sending, without waiting for the response.
        dialog.dismiss();
    }

    final CustomReasonClickListener owner;
    final InputAlertDialog dialog;
}
