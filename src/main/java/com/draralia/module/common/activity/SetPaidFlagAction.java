/*
 * Send callback of the permission daifu dialog. It only sets the activity's pendingRefresh flag,
 * as the listener did when opening it.
 */
package com.draralia.module.common.activity;

import com.lorvavik.util.ActionListener;

class SetPaidFlagAction implements ActionListener {
    final PermissionPurchaseClickListener parent;

    SetPaidFlagAction(PermissionPurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.activity.pendingRefresh = true;
    }
}
