/*
 * Handles the invite-code order response. The progress dialog is dismissed first. A successful
 * response whose order status is 1 opens the success page, and error code 2300 also opens it.
 * Other errors are tracked with the invite code and shown. A success with any other status is only
 * tracked.
 */
package com.draralia.module.common.activity;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;

class PlaceOrderCallback implements ResponseListener {
    final OrderBaseActivity activity;
    final String inviteCode;

    PlaceOrderCallback(OrderBaseActivity activity, String inviteCode) {
        this.activity = activity;
        this.inviteCode = inviteCode;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // Dismissed before branching, so the dialog never stays up, whatever the outcome.
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("\u9080\u8bf7\u7801\u652f\u4ed8\u6210\u529f:" + inviteCode);

            // The cast relies on a successful placeOrder response being a PlaceOrderResponseData.
            EducationResponse.PlaceOrderResponseData data = (EducationResponse.PlaceOrderResponseData) responseData;
            if (data.getBody().getOrder().getStatus() == 1) {
                activity.showOrderSuccess();
            }
        } else {
            // Error code 2300 is handled like a completed order and opens the success page.
            if (responseData.getErrorCode() == 2300) {
                activity.showOrderSuccess();
            } else {
                TrackManager.getInstance().trackDeviceInfo("\u9080\u8bf7\u7801\u652f\u4ed8\u5931\u8d25:" + inviteCode);
                ErrorDisplayUtils.showError(responseData);
            }
        }
    }
}
