/*
 * Reloads the permission page when the daifu dialog opened by PermissionPurchaseClickListener is
 * dismissed, reaching the activity through that listener.
 */
package com.draralia.module.common.activity;

import com.draralia.module.common.dialog.BaseDialogFragment;

class DialogRefreshCallback implements BaseDialogFragment.DismissListener {
    final PermissionPurchaseClickListener parent;

    DialogRefreshCallback(PermissionPurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        parent.activity.loadPermission();
    }
}
