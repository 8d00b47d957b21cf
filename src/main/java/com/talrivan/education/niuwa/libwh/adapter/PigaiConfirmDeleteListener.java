/*
 * Runs when a delete is confirmed: closes the dialog, removes the chosen bean from the adapter's
 * list, tells the optional PigaiPhotoListener, then redraws the whole grid.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class PigaiConfirmDeleteListener implements android.view.View.OnClickListener {
    final PigaiDeleteClickListener adapter;
    final AlertConfirmDialog dialog;

    PigaiConfirmDeleteListener(PigaiDeleteClickListener pigaiDeleteClickListener, AlertConfirmDialog alertconfirmdialog) {
        this.adapter = pigaiDeleteClickListener;
        this.dialog = alertconfirmdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // Removal is by equality rather than position, so a stale bound position cannot pick the
        // wrong photo; an absent bean leaves the list unchanged.
        adapter.adapter.getItems().remove(adapter.bean);
        if (adapter.adapter.listener != null) {
            adapter.adapter.listener.onPhotoDeleted();
        }
        adapter.adapter.notifyDataSetChanged();
    }
}
