/*
 * Positive-button handler for NewBaseTabActivity's confirm dialogs that dismisses the dialog
 * first, then passes the click on to the wrapped listener.
 */
package com.talrivan.education.niuwa.libwh;

import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener {
    final NewBaseTabActivity activity;
    final DialogInterface.OnClickListener listener;

    DialogPositiveListener(NewBaseTabActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null listener, as onRequestPermissionsResult supplies, leaves the button only closing
        // the dialog.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
