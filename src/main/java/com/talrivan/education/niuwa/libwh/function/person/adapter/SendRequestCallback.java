/*
 * Handles the server reply to a friend request. It closes the progress dialog opened by
 * SendRequestClickListener, reaching the context through that listener, its opener and the
 * adapter. On success it shows the reply's description as a toast; on failure it shows the error
 * display.
 */
package com.talrivan.education.niuwa.libwh.function.person.adapter;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class SendRequestCallback implements ResponseListener {

    final SendRequestClickListener parent;

    SendRequestCallback(SendRequestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(parent.openListener.adapter.getContext());
        if(responseData.isOperationSuccessful()){
            ErrorDisplayUtils.showToast(responseData.getErrorDesc());
        }else{
            ErrorDisplayUtils.showError(responseData);
        }

    }

}
