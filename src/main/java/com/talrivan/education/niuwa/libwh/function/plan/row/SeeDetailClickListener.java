/*
 * Handles a tap on a permission group row's detail button. It records a view-details click, then
 * opens the same permission group screen as the buy button, with identical arguments, so the two
 * buttons differ only in the tracked label.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.PermissionGroupActivity;

class SeeDetailClickListener implements View.OnClickListener {
    final PermissionGroupRow row;
    final GetPermissionGroupBody group;

    SeeDetailClickListener(PermissionGroupRow row, GetPermissionGroupBody group){
        this.row = row;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("查看详情");
        PermissionGroupActivity.start(group.getPermissionGroup(), row.getContext(), 150);
    }
}
