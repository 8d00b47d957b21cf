/*
 * Wraps a dialog click listener so each press first dismisses the dialog, then forwards the same
 * dialog and button index to the wrapped listener, if one was given.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.content.DialogInterface;

class DialogClickWrapper implements DialogInterface.OnClickListener {
    final BaseCocosActivity activity;
    final DialogInterface.OnClickListener listener;

    DialogClickWrapper(BaseCocosActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
