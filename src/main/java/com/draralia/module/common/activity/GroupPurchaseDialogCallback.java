/*
 * Reloads the permission group page when the daifu dialog is dismissed, reaching the activity
 * through the GroupPurchaseClickListener that registered it.
 */
package com.draralia.module.common.activity;

import com.draralia.module.common.dialog.BaseDialogFragment;

class GroupPurchaseDialogCallback implements BaseDialogFragment.DismissListener {
    final GroupPurchaseClickListener parent;

    GroupPurchaseDialogCallback(GroupPurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        parent.activity.loadPermissionGroup();
    }
}
