/*
 * Handles dismissal of a bind dialog shown by BindParentConnectionCallback: clears the manager's
 * dialog reference, closes open bind requests, then runs the caller's dismiss listener if one was
 * given.
 */
package com.talrivan.education.niuwa.libwh.handler;

import com.draralia.module.common.dialog.BaseDialogFragment;

class BindParentDialogDismissListener implements BaseDialogFragment.DismissListener {
    final BindParentConnectionCallback owner;

    BindParentDialogDismissListener(BindParentConnectionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        owner.manager.bindParentDialog = null;
        owner.manager.closeBindParentConnections();
        if (owner.onDismiss != null) {
            owner.onDismiss.execute();
        }
    }
}
