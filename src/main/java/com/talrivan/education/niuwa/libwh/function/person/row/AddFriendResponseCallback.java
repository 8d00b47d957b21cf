/*
 * Receives the server's answer to a friend request sent by AddFriendConfirmListener. It first
 * dismisses the progress dialog that listener showed. It then displays the response description on
 * success or an error display otherwise.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class AddFriendResponseCallback implements ResponseListener {
    final AddFriendConfirmListener listener;

    AddFriendResponseCallback(AddFriendConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // The progress dialog is dismissed before either branch, so it closes on success and on
        // failure alike.
        ProgressDialogManager.dismiss(this.listener.parent.header.getContext());
        if (responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showMessage(responseData.getErrorDesc());
        } else {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
