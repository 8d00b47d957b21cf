/*
 * Tracks a recharge click for the fragment's permission group. If the host activity is an
 * OrderBaseActivity, it then places an order using the group's type and group name.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.OrderBaseActivity;

class RechargeClickListener implements View.OnClickListener {
    RechargeClickListener(MoneyPurchaseFragment fragment){
        this.fragment = fragment;
    }

    final MoneyPurchaseFragment fragment;

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("充值:"+fragment.permissionGroup.getPermissiongroup());
        // With any other host, the click is only tracked and no order is placed.
        if (fragment.getHostActivity() instanceof OrderBaseActivity) {
            ((OrderBaseActivity) fragment.getHostActivity()).placeOrder(fragment.permissionGroup.getType(),fragment.permissionGroup.getPermissiongroup());
        }
    }
}
