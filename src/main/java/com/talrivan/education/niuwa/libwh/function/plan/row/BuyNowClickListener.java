/*
 * Handles a tap on a permission group row's buy button. It records a click event with the tracking
 * manager first, then opens the permission group screen for the captured group, using the row's
 * context.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.PermissionGroupActivity;

class BuyNowClickListener implements View.OnClickListener {
    final PermissionGroupRow row;
    final GetPermissionGroupBody group;

    BuyNowClickListener(PermissionGroupRow row, GetPermissionGroupBody group){
        this.row = row;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("立即购买");
        PermissionGroupActivity.start(group.getPermissionGroup(),row.getContext(),150);
    }
}
