/*
 * Dialog button handler that dismisses the dialog first, then forwards the same dialog and button
 * index to an optional wrapped listener.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.content.DialogInterface;

/**
 * "取消" on the missing-permission dialog: closes it, then runs the caller's listener if any.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final BaseCocosActivity activity;
    final DialogInterface.OnClickListener listener;

    CancelClickListener(BaseCocosActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With a null wrapped listener, dismissal is the only effect.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
