/*
 * Key listener for the add-plan dialog that leaves every key except back to the dialog's normal
 * handling. It checks only the key code and not the action, so both the down and the up event of
 * the back key are consumed.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SimpleAddPlanBackKeyListener
        implements DialogInterface.OnKeyListener
{
    final SimpleAddPlanDialog owner;

    // swallows the back key so the dialog cannot be closed with it
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key, while every other key passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return false;
    }

    SimpleAddPlanBackKeyListener(SimpleAddPlanDialog owner)
    {
        this.owner = owner;
    }
}
