/*
 * Opens PermissionGroupActivity for the group held in the loaded body. It starts from the current
 * activity and passes 153, the same value PermissionGroupOpenListener uses.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;

class PermissionGroupEntryListener implements View.OnClickListener {

    final PermissionGroupActivity activity;
    final GetPermissionGroupBody body;

    PermissionGroupEntryListener(PermissionGroupActivity activity, GetPermissionGroupBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onClick(View view) {
        PermissionGroupActivity.start(body.getPermissionGroup(), activity.asBaseActivity(), 153);
    }
}
