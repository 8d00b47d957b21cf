/*
 * Consumes back-key events for the record dialog so pressing back does not close it, while other
 * keys return false and pass on.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RecordDialogKeyListener implements DialogInterface.OnKeyListener {
    final RecordDialog outerDialog;

    RecordDialogKeyListener(RecordDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The event action is not checked, so both down and up events are consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
