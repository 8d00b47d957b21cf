/*
 * Completes the upload started by ReplyClickListener: it hides the progress indicator through the
 * same dialog's context and shows the error when the response reports failure; a successful
 * response needs nothing more here.
 */
package com.draralia.module.common.dialog;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ReplyResponseListener implements ResponseListener {
    final ReplyClickListener parentListener;

    ReplyResponseListener(ReplyClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(parentListener.dialog.getContext());
        if (!responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
