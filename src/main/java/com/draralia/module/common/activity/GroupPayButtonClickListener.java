/*
 * Dispatches the buy button on the permission group page according to which payment layout is
 * selected, checked in a fixed order. Alipay places an order of type 2 at once. Invite code opens
 * an input dialog whose confirm places the order with the code. The WeChat daifu layout has its
 * own click performed. With none selected, an error is shown.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.talrivan.corefeature.education.handler.TrackManager;

class GroupPayButtonClickListener implements View.OnClickListener {

    final PermissionGroupActivity activity;

    GroupPayButtonClickListener(PermissionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.alipayLayout.isSelected()) {//支付宝
            TrackManager.getInstance().trackClick("购买按钮,方式:支付宝");
            activity.placeOrder(2, activity.permissionGroupId);

        } else if (activity.inviteCodeLayout.isSelected()) {
            TrackManager.getInstance().trackClick("购买按钮,方式:邀请码");
            InputAlertDialog dialog = new InputAlertDialog(activity.asBaseActivity());
            dialog.setTitle("请输入邀请码");
            dialog.setPositiveListener(new GroupInviteCodeConfirmListener(this, dialog));
            dialog.show();
        }

        else if (activity.weixinDaifuLayout.isSelected()) {
            // Runs whatever click listener is attached to the daifu layout, so its dialog setup is
            // not duplicated here.
            activity.weixinDaifuLayout.performClick();
        }

        else {
            ErrorDisplayUtils.showError("未选择支付方式");
        }

    }
}
