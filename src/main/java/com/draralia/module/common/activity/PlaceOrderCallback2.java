/*
 * Handles the reply to an order placed from an OrderBaseActivity. The progress dialog is dismissed
 * first. A successful reply that carries an order with payment info is tracked by order id and
 * handed to AlipayPayRunnable on the task executor. Error 2300 shows order success, and other
 * errors are displayed.
 */
package com.draralia.module.common.activity;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.executor.TaskExecutor;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;

class PlaceOrderCallback2 implements ResponseListener {

    final OrderBaseActivity activity;

    PlaceOrderCallback2(OrderBaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            EducationResponse.PlaceOrderResponseData data = (EducationResponse.PlaceOrderResponseData) responseData;
            // A successful reply without an order or payment info ends here: no payment starts and
            // no message appears.
            if(data.getBody().getOrder() != null && data.getBody().getOrder().getPaymentInfo() != null) {
                TrackManager.getInstance().trackInfoEvent("orderId:"+data.getBody().getOrder().getOrderId());
                TaskExecutor.getInstance().submit(new AlipayPayRunnable(this,data));

            }

        } else {
            if (responseData.getErrorCode() == 2300) {
                activity.showOrderSuccess();
            } else {
                ErrorDisplayUtils.showError(responseData);
            }
        }

    }
}
