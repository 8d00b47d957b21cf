/*
 * Drives the volume dialog's slide-out: it marks the dialog as animating at the start, and at the
 * end it closes the dialog for real through dismissImmediately before clearing the flag.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.animation.Animation;

class ExitAnimationListener implements Animation.AnimationListener {
    final VolumeDialog dialog;

    ExitAnimationListener(VolumeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        dialog.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        dialog.dismissImmediately();
        dialog.animating = false;
    }
}
