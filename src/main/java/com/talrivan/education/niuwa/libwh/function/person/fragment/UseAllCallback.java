/*
 * Handles the reply to the request from UseAllClickListener. It always closes the progress dialog
 * on the host activity, reached through the row handler's fragment, and shows an error only for a
 * failed response.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class UseAllCallback implements ResponseListener {

    final UseAllClickListener parent;

    UseAllCallback(UseAllClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(parent.handler.fragment.getHostActivity());
        if(!responseData.isOperationSuccessful()){
            ErrorDisplayUtils.showError(responseData);
        }
    }

}
