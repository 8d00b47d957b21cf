/*
 * Runs the Alipay payment away from the main thread and passes the outcome back to the activity.
 * PlaceOrderCallback2 submits it to the task executor. run pays with the order's payment info,
 * adds the serialized order to the result map, and posts that map as message 1 to the activity's
 * payHandler.
 */
package com.draralia.module.common.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.Map;

class AlipayPayRunnable implements Runnable {

    final PlaceOrderCallback2 parent;
    final EducationResponse.PlaceOrderResponseData data;

    AlipayPayRunnable(PlaceOrderCallback2 parent, EducationResponse.PlaceOrderResponseData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(parent.activity.asBaseActivity());
        Map<String, String> result = alipay.payV2(data.getBody().getOrder().getPaymentInfo(), true);
        // The order travels in the same map, so the handler gets the payment result and its order
        // together.
        result.put("nw_order", JsonUtil.serialize(data.getBody().getOrder()));

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        parent.activity.payHandler.sendMessage(msg);
    }
}
