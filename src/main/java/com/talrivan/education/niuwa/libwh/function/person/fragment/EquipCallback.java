/*
 * Handles the reply to the request sent by EquipClickListener. It closes the progress dialog on
 * the host activity, reached through the click listener, row handler and fragment. It shows an
 * error only on failure; success shows nothing.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class EquipCallback implements ResponseListener {

    final EquipClickListener parent;

    EquipCallback(EquipClickListener parent) {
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
