/*
 * Handles dismissal of the QrCodeDialog from the progress flow: clears manager.progressDialog,
 * closes open bind requests, then runs the caller's dismiss listener if one was given.
 */
package com.talrivan.education.niuwa.libwh.handler;

import com.draralia.module.common.dialog.BaseDialogFragment;

class BindParentProgressDismissListener implements BaseDialogFragment.DismissListener {
    final BindParentDialogRequestCallback owner;

    BindParentProgressDismissListener(BindParentDialogRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        owner.manager.progressDialog = null;
        owner.manager.closeBindParentConnections();
        if (owner.onDismiss != null) {
            owner.onDismiss.execute();
        }
    }
}
