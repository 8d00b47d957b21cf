/*
 * Confirm button of the invite code dialog for a group purchase. It reads the typed text and
 * places an order with it for the activity's group id.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.draralia.module.common.dialog.InputAlertDialog;

class GroupInviteCodeConfirmListener implements View.OnClickListener {

    final GroupPayButtonClickListener parent;
    final InputAlertDialog dialog;

    GroupInviteCodeConfirmListener(GroupPayButtonClickListener parent, InputAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = dialog.getInputView().getText().toString();
        // Type 2 matches the group order placed by GroupPayButtonClickListener; the
        // single-permission path passes 1.
        parent.activity.placeOrderWithInviteCode(2, parent.activity.permissionGroupId, text);
    }
}
