/*
 * Handles the server reply to an editor save. The progress dialog is closed first. Success then
 * finishes the editor with RESULT_OK, and failure shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.app.Activity;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class EditSaveResponseHandler implements ResponseListener {
    final EditHomeworkActivity activity;

    EditSaveResponseHandler(EditHomeworkActivity editHomeworkActivity) {
        this.activity = editHomeworkActivity;
    }

    @Override // com.lorvavik.event.ResponseListener
    public void handleResponse(ResponseData responseData) {
        // Dismissing before the branch means the progress dialog is removed on both the success
        // and the failure path.
        ProgressDialogManager.dismiss(this.activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            // On success the result is RESULT_OK, so the opening screen can react before this
            // one finishes.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        // On failure the editor stays open with its edits, so saving can be tried again.
        ErrorDisplayUtils.show(responseData);
    }
}
