/*
 * Hides PizzaDragFragment's hand image with GONE once its translate animation ends, which is after
 * the last repeat. Start and repeat events are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import android.view.animation.Animation;

class HandAnimEndListener implements Animation.AnimationListener {
    final HandAnimRunnable runnable;

    HandAnimEndListener(HandAnimRunnable handanimrunnable) {
        super();
        runnable = handanimrunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        runnable.fragment.handImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
