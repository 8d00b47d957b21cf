/*
 * Receives the result of the delete request started by ConfirmDeleteListener. It reaches the
 * context through owner.owner, the DeleteCommentClickListener, to hide the progress dialog, then
 * reports the outcome.
 */
package com.talrivan.education.niuwa.libwh.utils;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class DeleteCommentCallback implements ResponseListener {
    final ConfirmDeleteListener owner;

    DeleteCommentCallback(ConfirmDeleteListener owner) {
       this.owner = owner;
    }

    @Override
    public void handleResponse(ResponseData response) {
       ProgressDialogManager.dismiss(this.owner.owner.context);
       // The progress dialog is dismissed first, so it closes whether the request succeeded or
       // failed.
       if(response.isOperationSuccessful()) {
          ErrorDisplayUtils.showMessage("成功");
       } else {
          ErrorDisplayUtils.showError(response);
       }

    }
 }
