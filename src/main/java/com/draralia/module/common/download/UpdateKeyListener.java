/*
 * Key listener installed on the update dialog. onKey returns true for every key, so every key
 * event reaching the dialog, back included, is consumed.
 */
package com.draralia.module.common.download;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateKeyListener implements DialogInterface.OnKeyListener {
    final UpdateLoader owner;

    UpdateKeyListener(UpdateLoader updateLoader) {
        this.owner = updateLoader;
    }

    @Override
    // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return true;
    }
}
