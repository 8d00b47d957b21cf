/*
 * Handles the reply to a portrait purchase request: it dismisses the progress dialog opened for
 * the owning row's context, then shows an error only when the response reports the operation as
 * unsuccessful.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class PortraitBuyCallback implements ResponseListener {

    private final PortraitBuyClickListener owner;

    PortraitBuyCallback(PortraitBuyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(ResponseData response) {
        ProgressDialogManager.dismiss(owner.owner.getContext());
        if(!response.isOperationSuccessful()){
            ErrorDisplayUtils.showError(response);
        }
    }
}
