/*
 * Confirm button of the invite code dialog for a single permission. It reads the text typed into
 * the dialog and places an order of type 1 for the activity's permission with that code.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.draralia.module.common.dialog.InputAlertDialog;

class InviteCodeConfirmListener implements View.OnClickListener {

    final PayButtonClickListener parent;
    final InputAlertDialog dialog;

    InviteCodeConfirmListener(PayButtonClickListener parent, InputAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = dialog.getInputView().getText().toString();
        // The text goes through exactly as typed; no trimming or empty check happens before the
        // order.
        parent.activity.placeOrderWithInviteCode(1, parent.activity.permission, text);
    }
}
