package com.talrivan.education.niuwa.libwh.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener{
    final QuestionBankSelectDialog dialog;

    BackKeyListener(QuestionBankSelectDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; returning true consumes it so the dialog stays
        // open.
        if (keyCode == 4) {
            return true;
        }
        return false;
    }
}
