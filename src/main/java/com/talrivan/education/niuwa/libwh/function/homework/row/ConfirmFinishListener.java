package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

import java.util.Arrays;

/**
 * The type Confirm finish listener.
 */
class ConfirmFinishListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final ShowFinishDialogListener owner;
    /**
     * The Input alert dialog.
     */
    final InputAlertDialog inputAlertDialog;

    /**
     * Instantiates a new Confirm finish listener.
     *
     * @param owner            the owner
     * @param inputAlertDialog the input alert dialog
     */
    ConfirmFinishListener(ShowFinishDialogListener owner, InputAlertDialog inputAlertDialog) {
        this.owner = owner;
        this.inputAlertDialog = inputAlertDialog;
    }

    @Override
    public void onClick(View v) {
        // Status 3 is the finish path, while the ignore path uses 2; the local record is updated
        // before the upload starts.
        MessageManager.getInstance().recordFinishReply(owner.tableMessage, inputAlertDialog.getInputView().getText().toString(), 3);
        inputAlertDialog.dismiss();
        // The progress dialog stays up until FinishResponseCallback dismisses it on any response.
        ProgressDialogManager.show(owner.owner.getContext());
        EducationClient.getInstance().uploadMessages(Arrays.asList(owner.tableMessage), new FinishResponseCallback(this));
    }
}
