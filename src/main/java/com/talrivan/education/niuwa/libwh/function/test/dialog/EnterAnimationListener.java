/*
 * Tracks the volume dialog's slide-in: it sets the shared animating flag while the enter animation
 * runs and clears it at the end, and VolumeDialog.dismiss checks that flag.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.animation.Animation;

class EnterAnimationListener implements Animation.AnimationListener {
    final VolumeDialog dialog;

    EnterAnimationListener(VolumeDialog dialog) {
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
        dialog.animating = false;
    }
}
