/*
 * Animation listener for the hand hint. It does nothing on start or repeat, and once the whole
 * animation ends it hides the hand image of the fragment that owns the runnable. It reaches that
 * fragment only through the runnable's owner field.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the hand after the last repeat so it does not stay over the layout.
 */
class MathTrain4HandAnimationListener implements Animation.AnimationListener {
    /**
     * Held only to reach the fragment; the listener keeps no state of its own.
     */
    final MathTrain4HandAnimationRunnable runnable;

    MathTrain4HandAnimationListener(MathTrain4HandAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, not INVISIBLE, also frees the hand's layout space.
        runnable.owner.handImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
