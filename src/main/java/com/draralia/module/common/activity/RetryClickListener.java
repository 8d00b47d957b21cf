/*
 * Retry button after a failed permission load. It hides the reload page, then calls loadPermission
 * again.
 */
package com.draralia.module.common.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GetPermissionCallback parent;

    RetryClickListener(GetPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.getReloadPage().setVisibility(View.GONE);
        parent.activity.loadPermission();
    }
}
