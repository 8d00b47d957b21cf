/*
 * Handles the reply to the request from UninstallClickListener. It always closes the progress
 * dialog on the fragment's host activity, and shows an error only when the operation failed.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class UninstallCallback implements ResponseListener {

    final UninstallClickListener parent;

    UninstallCallback(UninstallClickListener parent) {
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
