/*
 * Handles the reply to a homework submit. The progress dialog is closed first, and then the reply
 * takes one of three paths. Success shows a message and rebinds the day's homework. Error code
 * 1999 shows the server's own message in a confirm-only dialog. Any other error goes to the
 * standard error display.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class HomeworkSubmitResponseHandler implements ResponseListener {
    final HomeworkActivity activity;

    HomeworkSubmitResponseHandler(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // com.lorvavik.event.ResponseListener
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(this.activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.show("作业上报成功");
            // The day is looked up again by morningId, so the screen rebinds the manager's current
            // copy rather than the one bound before.
            this.activity.postBind(HomeworkPlanManager.getInstance().getDailyByMorning(this.activity.morningId));
        } else if (responseData.getErrorCode() == 1999) {
            AlertConfirmDialog alertConfirmDialog = new AlertConfirmDialog(this.activity.asBaseActivity());
            // The text comes from getOriginErrorDesc, so the dialog shows the server's own wording
            // for this error code.
            alertConfirmDialog.getMessageView().setText(responseData.getOriginErrorDesc());
            // The cancel button is hidden, so confirm is the only way out.
            alertConfirmDialog.getNegativeButton().setVisibility(View.GONE);
            alertConfirmDialog.getPositiveButton().setText("我知道了");
            alertConfirmDialog.show();
        } else {
            ErrorDisplayUtils.show(responseData);
        }
    }
}
