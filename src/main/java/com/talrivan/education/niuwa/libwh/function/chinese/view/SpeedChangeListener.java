/*
 * Copies the seek bar's final progress into the dialog's speed field, which SpeedSaveClickListener
 * later reports. Progress changes and release events are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import com.talrivan.education.niuwa.libwh.view.BubbleSeekBar;

class SpeedChangeListener implements BubbleSeekBar.OnProgressChangedListener {
    final SpeedSettingDialog dialog;

    SpeedChangeListener(SpeedSettingDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onProgressChanged(int progress, float progressFloat) {

    }

    @Override
    public void onProgressActionUp(int progress, float progressFloat) {

    }

    @Override
    public void onProgressFinally(int progress, float progressFloat) {
        dialog.speed = progress;

    }
}
