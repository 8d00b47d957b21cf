/*
 * Handles the server's answer to a compose request. It always closes the progress dialog that
 * composeItem opened, then either shows a fixed success toast or displays the response's error.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ComposeResponseHandler implements ResponseListener {

    final ComposeRow row;

    ComposeResponseHandler(ComposeRow row) {
        this.row = row;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(row.getContext());
        if (responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showToast("操作成功");
        } else {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
