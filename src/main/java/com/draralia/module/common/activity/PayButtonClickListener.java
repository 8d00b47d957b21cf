/*
 * Dispatches the buy button on the permission page by the selected payment layout, tested in
 * order. Alipay places an order of type 1 directly. Invite code opens an input dialog whose
 * confirm places the order with the code. WeChat daifu triggers that layout's own click. Nothing
 * selected shows an error.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.talrivan.corefeature.education.handler.TrackManager;

class PayButtonClickListener implements View.OnClickListener {

    final PermissionActivity activity;

    PayButtonClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.alipayLayout.isSelected()) {//支付宝
            TrackManager.getInstance().trackClick("购买按钮,方式:支付宝");
            activity.placeOrder(1, activity.permission);

        } else if (activity.inviteCodeLayout.isSelected()) {
            TrackManager.getInstance().trackClick("购买按钮,方式:邀请码");
            InputAlertDialog dialog = new InputAlertDialog(activity.asBaseActivity());
            dialog.setTitle("请输入邀请码");
            dialog.setPositiveListener(new InviteCodeConfirmListener(this, dialog));
            dialog.show();

        } else if (activity.weixinDaifuLayout.isSelected()) {
            // Delegates to the daifu layout's click listener rather than repeating its dialog
            // setup here.
            activity.weixinDaifuLayout.performClick();

        } else {
            ErrorDisplayUtils.showError("未选择支付方式");
        }
    }
}
