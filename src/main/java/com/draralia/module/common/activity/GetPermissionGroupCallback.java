/*
 * Handles the server reply to PermissionGroupActivity's group request. The progress dialog is
 * always dismissed first. A successful body is shown, error 2300 shows order success, and other
 * errors show the reload page with a retry button and the error message.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class GetPermissionGroupCallback implements ResponseListener {

    final PermissionGroupActivity activity;

    GetPermissionGroupCallback(PermissionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            EducationResponse.GetPermissionGroupResponseData data = (EducationResponse.GetPermissionGroupResponseData) responseData;
            activity.showPermissionGroup(data.getBody());

        } else {
            if (responseData.getErrorCode() == 2300) {
                activity.showOrderSuccess();

            } else {
                activity.getReloadPage().setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so repeated failures leave one
                // retry handler, not several.
                activity.getReloadButton().setOnClickListener(new GroupRetryClickListener(this));
                ErrorDisplayUtils.showError(responseData);
            }
        }
    }
}
