/*
 * Handles the server reply to PermissionActivity's permission request. The progress dialog is
 * dismissed first, whatever the outcome. On success the body is shown. Error code 2300 routes to
 * the order-success view. Any other failure reveals the reload page, wires its button to
 * RetryClickListener and shows the error.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class GetPermissionCallback implements ResponseListener {

    final PermissionActivity activity;

    GetPermissionCallback(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            EducationResponse.GetPermissionResponseData data = (EducationResponse.GetPermissionResponseData) responseData;
            activity.showPermission(data.getBody());

        } else {
            // 2300 is handled as a finished order, not as a failure; PlaceOrderCallback2 checks
            // the same code.
            if (responseData.getErrorCode() == 2300) {
                activity.showOrderSuccess();

            } else {
                activity.getReloadPage().setVisibility(View.VISIBLE);
                activity.getReloadButton().setOnClickListener(new RetryClickListener(this));
                ErrorDisplayUtils.showError(responseData);
            }
        }
    }
}
