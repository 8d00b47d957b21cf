/*
 * Retry button shown after a failed group load. It hides the reload page before calling
 * loadPermissionGroup again, so the page does not stay over a load that succeeds.
 */
package com.draralia.module.common.activity;

import android.view.View;

class GroupRetryClickListener implements View.OnClickListener {
    final GetPermissionGroupCallback parent;

    GroupRetryClickListener(GetPermissionGroupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.getReloadPage().setVisibility(View.GONE);
        parent.activity.loadPermissionGroup();
    }
}
