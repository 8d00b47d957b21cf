/*
 * Send callback of the group daifu dialog. It only sets the activity's refreshOnResume flag, the
 * same flag set when the dialog opens.
 */
package com.draralia.module.common.activity;

import com.lorvavik.util.ActionListener;

class GroupPurchaseSetPaidAction implements ActionListener {
    final GroupPurchaseClickListener parent;

    GroupPurchaseSetPaidAction(GroupPurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.activity.refreshOnResume = true;
    }
}
