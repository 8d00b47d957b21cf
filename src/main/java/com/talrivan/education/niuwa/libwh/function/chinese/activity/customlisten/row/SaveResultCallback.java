/*
 * Receives the upload response started by SaveClickListener, closes its progress dialog, and shows
 * a fixed success message or the response's own error.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class SaveResultCallback implements ResponseListener {

    final SaveClickListener saveListener;

    SaveResultCallback(SaveClickListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // The dialog is dismissed first so that it closes whatever the outcome.
        ProgressDialogManager.dismiss(saveListener.outerRow.getContext());
        if (responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showMessage("操作成功");
        } else {
            ErrorDisplayUtils.showResponseError(responseData);
        }
    }
}
