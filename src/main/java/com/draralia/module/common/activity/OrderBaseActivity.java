/*
 * Base activity for screens that buy a permission, either with an invite code or with a plain
 * order request. Both paths show a progress dialog and call EducationClient.placeOrder.
 * PlaceOrderCallback, PlaceOrderCallback2 and PayResultHandler receive the results and call back
 * into handlePermissionOrder and showOrderSuccess. The orderSucceeded flag is shared by all these
 * paths, so the success page opens at most once per activity instance.
 */
package com.draralia.module.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.t_permission_order;
import com.talrivan.corefeature.education.datamodel.request.PlaceOrderRequest;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.draralia.module.common.system_application_module.EducationActivity;

public class OrderBaseActivity extends EducationActivity {
    /**
     * Several callbacks can report success for the same order. Without this guard,
     * showOrderSuccess would start the success page once for each of them.
     */
    boolean orderSucceeded = false;
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);

    /**
     * An empty invite code stops here with a message and sends no request. Otherwise the request
     * is sent with 1 as PlaceOrderRequest's second argument, and the code is also passed to the
     * callback for tracking.
     */
    protected void placeOrderWithInviteCode(final int permissionType, final String permissionId, final String inviteCode) {
        if (CommonUtil.isEmptyObject(inviteCode)) {
            ErrorDisplayUtils.showMessage("\u8bf7\u8f93\u5165\u9080\u8bf7\u7801");
            return;
        }
        ProgressDialogManager.showCancelable(this, false);
        EducationClient.getInstance().placeOrder(new PlaceOrderRequest(permissionType, 1, permissionId, inviteCode), new PlaceOrderCallback(this, inviteCode));
    }

    /**
     * Differs from the invite-code path: 2 is the second argument, the code is null, and
     * PlaceOrderCallback2 handles the response.
     */
    public void placeOrder(final int permissionType, final String permissionId) {
        ProgressDialogManager.showCancelable(this, false);
        EducationClient.getInstance().placeOrder(new PlaceOrderRequest(permissionType, 2, permissionId, null), new PlaceOrderCallback2(this));
    }

    /**
     * Stores the order id under the permission id in UserDataManager. Type 1 goes to page times,
     * types 2 and 3 share page counts, and any other type is ignored.
     */
    protected void handlePermissionOrder(t_permission_order order) {
        switch (order.getPermissionType()){
            case 1:{
               UserDataManager.getInstance().getPageTimes().put(order.getPermissionId(), order.getOrderId()) ;
                break;
            }
            case 2:
            case 3:{
                UserDataManager.getInstance().getPageCounts().put(order.getPermissionId(), order.getOrderId());
                break;
            }
            default:
                break;
        }

    }

    /**
     * Only the first call has any effect. It sets RESULT_OK before opening
     * PlaceOrderSuccessActivity with request code 153, so the caller sees success whatever the
     * user does next.
     */
    protected void showOrderSuccess() {
        if (!orderSucceeded) {
            orderSucceeded = true;
            setResult(Activity.RESULT_OK);
            startIntentForResult(new Intent(asBaseActivity(), PlaceOrderSuccessActivity.class), 153);
        }
    }
}
