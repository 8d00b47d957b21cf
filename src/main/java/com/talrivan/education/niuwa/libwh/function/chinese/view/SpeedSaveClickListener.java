/*
 * The save button passes the dialog's current speed to the callback, when one is set. That speed
 * is either the initial value or the last final seek-bar progress. It then dismisses the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

class SpeedSaveClickListener implements View.OnClickListener {
    final SpeedSettingDialog dialog;

    SpeedSaveClickListener(SpeedSettingDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.execute(dialog.speed);
        }
        dialog.dismiss();
    }
}
