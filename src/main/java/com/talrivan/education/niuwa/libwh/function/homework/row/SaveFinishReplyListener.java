package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.MessageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * The type Save finish reply listener.
 */
class SaveFinishReplyListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final ShowFinishDialogListener owner;
    /**
     * The Input alert dialog.
     */
    final InputAlertDialog inputAlertDialog;

    /**
     * Instantiates a new Save finish reply listener.
     *
     * @param owner            the owner
     * @param inputAlertDialog the input alert dialog
     */
    SaveFinishReplyListener(ShowFinishDialogListener owner, InputAlertDialog inputAlertDialog) {
        this.owner = owner;
        this.inputAlertDialog = inputAlertDialog;
    }

    @Override
    public void onClick(View v) {
        // The current status is passed back unchanged, so saving a draft never confirms
        // completion.
        MessageManager.getInstance().recordFinishReply(owner.tableMessage, inputAlertDialog.getInputView().getText().toString(), owner.message.getStatus());
        inputAlertDialog.dismiss();
    }
}
