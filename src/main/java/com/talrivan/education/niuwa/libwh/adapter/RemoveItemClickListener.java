/*
 * Confirm-button handler of the delete dialog: it closes the dialog, removes the owner's photo
 * bean from the adapter's list, tells the adapter's listener, then redraws the grid.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class RemoveItemClickListener implements View.OnClickListener {

    final PhotoDeleteClickListener owner;

    final AlertConfirmDialog dialog;

    RemoveItemClickListener(PhotoDeleteClickListener owner, AlertConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.adapter.getItems().remove(owner.bean);
        if (owner.adapter.listener != null) {
            owner.adapter.listener.onPhotoDeleted();
        }
        // The full refresh runs last, so the grid redraws from the list as already shortened.
        owner.adapter.notifyDataSetChanged();
    }

}
