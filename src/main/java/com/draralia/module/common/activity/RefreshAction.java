/*
 * Cancel callback of the permission daifu dialog: reloads the permission through the activity of
 * the listener that opened the dialog.
 */
package com.draralia.module.common.activity;

import com.lorvavik.util.ActionListener;

class RefreshAction implements ActionListener {
    final PermissionPurchaseClickListener parent;

    RefreshAction(PermissionPurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.activity.loadPermission();
    }
}
