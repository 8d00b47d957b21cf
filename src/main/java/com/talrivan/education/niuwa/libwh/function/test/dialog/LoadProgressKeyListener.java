/*
 * Consumes back-key events for the progress dialog and lets every other key pass on unhandled.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoadProgressKeyListener implements DialogInterface.OnKeyListener {
    final LoadProgressDialog outerDialog;

    LoadProgressKeyListener(LoadProgressDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The event action is not checked, so both the down and up events of the back key return
        // true and count as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
