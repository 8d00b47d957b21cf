/*
 * Hides the hint hand once its move animation has finished all repeats. GONE also frees the hand's
 * layout space, and repeat and start events are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.view.animation.Animation;

class HandAnimationListener implements Animation.AnimationListener {
    final HandAnimationRunnable owner;

    HandAnimationListener(HandAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.handImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
