/*
 * Cancel callback of the group daifu dialog: fetches the permission group again through the
 * activity of the listener that opened the dialog.
 */
package com.draralia.module.common.activity;

import com.lorvavik.util.ActionListener;

class GroupPurchaseRefreshAction implements ActionListener {
    final GroupPurchaseClickListener parent;

    GroupPurchaseRefreshAction(GroupPurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.activity.loadPermissionGroup();
    }
}
