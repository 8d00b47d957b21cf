/*
 * Consumes the back key's down event by returning true, so a back press never reaches the dialog's
 * default handling; every other key returns false and passes through.
 */
package com.draralia.module.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyDismissListener implements DialogInterface.OnKeyListener {
    final BaseDialogFragment dialog;

    KeyDismissListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return false;
    }
}
