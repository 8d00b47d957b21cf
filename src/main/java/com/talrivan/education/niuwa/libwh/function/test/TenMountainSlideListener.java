/*
 * The end listener for the hand slide built in TenMountainSlideRunnable. When the slide finishes,
 * it sets handImage to GONE.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import android.view.animation.Animation;

class TenMountainSlideListener implements Animation.AnimationListener {
    final TenMountainSlideRunnable outer;

    TenMountainSlideListener(TenMountainSlideRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        outer.activity.handImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
