/*
 * Handles the negative button of the ignore dialog. It saves the typed reply on the message and
 * then closes the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.MessageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

class SaveIgnoreReplyListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final ShowIgnoreDialogListener owner;
    /**
     * The Input alert dialog.
     */
    final InputAlertDialog inputAlertDialog;


    SaveIgnoreReplyListener(ShowIgnoreDialogListener ignoreDialogCreationListener, InputAlertDialog inputAlertDialog) {
        this.owner = ignoreDialogCreationListener;
        this.inputAlertDialog = inputAlertDialog;
    }

    @Override
    public void onClick(View v) {
        // Passes the message's own current status rather than 2. Unlike ConfirmIgnoreListener, it
        // shows no progress and uploads nothing.
        MessageManager.getInstance().recordFinishReply(owner.tableMessage, inputAlertDialog.getInputView().getText().toString(), owner.message.getStatus());
        inputAlertDialog.dismiss();
    }
}
