/*
 * The cancel button reports -1 instead of a speed to the dialog's callback, when one is set, and
 * always dismisses the dialog afterwards.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

class SpeedCancelClickListener implements View.OnClickListener {
    final SpeedSettingDialog dialog;

    SpeedCancelClickListener(SpeedSettingDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.execute(-1);
        }
        dialog.dismiss();
    }
}
