/*
 * Confirms that a parent's homework reminder is ignored. It records the reply typed into the
 * dialog on the message with status 2, closes the dialog, shows a progress indicator and uploads
 * that one message. IgnoreResponseCallback later hides the indicator.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

import java.util.Arrays;

class ConfirmIgnoreListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final ShowIgnoreDialogListener owner;
    /**
     * The Input alert dialog.
     */
    final InputAlertDialog inputAlertDialog;


    ConfirmIgnoreListener(ShowIgnoreDialogListener showIgnoreDialogListener, InputAlertDialog inputAlertDialog) {
        this.owner = showIgnoreDialogListener;
        this.inputAlertDialog = inputAlertDialog;
    }

    @Override
    public void onClick(View v) {
        // The reply is recorded locally before the upload starts, so a failed upload does not lose
        // the typed text.
        MessageManager.getInstance().recordFinishReply(owner.tableMessage, inputAlertDialog.getInputView().getText().toString(), 2);
        inputAlertDialog.dismiss();
        // owner.owner is the HomeworkTopRow, and IgnoreResponseCallback dismisses the progress
        // dialog with this same context.
        ProgressDialogManager.show(owner.owner.getContext());
        EducationClient.getInstance().uploadMessages(Arrays.asList(owner.tableMessage), new IgnoreResponseCallback(this));
    }
}
