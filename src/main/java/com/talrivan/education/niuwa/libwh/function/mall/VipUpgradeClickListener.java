/*
 * Orders the group it was built with, which VipPurchaseFragment passes as the next group, after
 * tracking the click under that group's name. The fragment only supplies the host activity, and an
 * order is placed only when that host is an OrderBaseActivity.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.OrderBaseActivity;

class VipUpgradeClickListener implements View.OnClickListener {
    VipUpgradeClickListener(VipPurchaseFragment fragment, PermissionGroupBean permissionGroup){
        this.fragment = fragment;
        this.permissionGroup = permissionGroup;
    }

    final VipPurchaseFragment fragment;
    final PermissionGroupBean permissionGroup;

    @Override
    public void onClick(View v) {
        // Tracking runs before the host check, so the click is recorded even when no order can be
        // placed.
        TrackManager.getInstance().trackClick("充值:"+permissionGroup.getPermissiongroup());
        if (fragment.getHostActivity() instanceof OrderBaseActivity) {
            ((OrderBaseActivity) fragment.getHostActivity()).placeOrder(permissionGroup.getType(),permissionGroup.getPermissiongroup());
        }
    }
}
