/*
 * Handles payment-result messages for an OrderBaseActivity. A message with what 1 carries a result
 * map in obj, which PayResult parses. Status "9000" is treated as success: the JSON under
 * "nw_order" becomes a t_permission_order, it is recorded through handlePermissionOrder, and
 * showOrderSuccess is posted via PayResultRunnable. Any other status is tracked together with the
 * status value and shown as a short toast.
 */
package com.draralia.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.t_permission_order;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.alipay.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {
    final OrderBaseActivity activity;

    PayResultHandler(OrderBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // The raw map is kept because it is read twice: once by PayResult and once for the
                // "nw_order" entry.
                Map data = (Map) msg.obj;
                PayResult result = new PayResult(data);
                result.parse();

                String resultStatus = result.getResultStatus();
                // The constant comes first, so a null status takes the failure branch instead of
                // throwing.
                if ("9000".equals(resultStatus)) {
                    TrackManager.getInstance().trackDeviceInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u6210\u529f:");
                    t_permission_order order = JsonUtil.fromJson((String) data.get("nw_order"), t_permission_order.class);
                    // The order is recorded before success is posted, so the permission data in
                    // UserDataManager is already updated when the success page opens.
                    activity.handlePermissionOrder(order);
                    DispatchFacade.post(new PayResultRunnable(this));
                } else {
                    TrackManager.getInstance().trackDeviceInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25:" + resultStatus);
                    Toast.makeText(activity.asBaseActivity(), "\u652f\u4ed8\u5931\u8d25,\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u7ecf\u5b89\u88c5\u652f\u4ed8\u5b9d\u7684\u6700\u65b0\u7248\u672c\u3002", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Messages with any other what value are ignored.
            default:
                break;
        }
    }
}
