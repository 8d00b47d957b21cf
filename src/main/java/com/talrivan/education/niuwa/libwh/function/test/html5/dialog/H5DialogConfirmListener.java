/*
 * Click handler for the positive button of the link confirmation dialog.
 */
package com.talrivan.education.niuwa.libwh.function.test.html5.dialog;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * Closes the dialog, then runs the link's action.
 */
class H5DialogConfirmListener implements View.OnClickListener {
    final AlertConfirmDialog dialog;
    final H5DialogCallback callback;

    H5DialogConfirmListener(AlertConfirmDialog dialog, H5DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog closes even when the callback throws, and a null
        // callback only closes it.
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
