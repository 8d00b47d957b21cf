/*
 * From PermissionActivity, starts PermissionGroupActivity for the body's permission group, passing
 * the current activity and 153 as PermissionGroupEntryListener does.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;

class PermissionGroupOpenListener implements View.OnClickListener {

    final PermissionActivity activity;
    final GetPermissionGroupBody body;

    PermissionGroupOpenListener(PermissionActivity activity, GetPermissionGroupBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onClick(View view) {
        PermissionGroupActivity.start(body.getPermissionGroup(), activity.asBaseActivity(), 153);

    }
}
