/*
 * Key listener installed by HomeworkPlanSettingDialog. It returns true for the back key, consuming
 * both its down and up events so the dialog stays open; any other key returns false.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PlanKeyListener implements DialogInterface.OnKeyListener {
    final HomeworkPlanSettingDialog owner;

    PlanKeyListener(HomeworkPlanSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
