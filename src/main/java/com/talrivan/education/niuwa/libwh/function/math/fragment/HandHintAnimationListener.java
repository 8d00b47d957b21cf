/*
 * Listener for the hand hint. Once every repeat of the move has finished, it sets the hand image
 * to GONE; start and repeat events do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.view.animation.Animation;

class HandHintAnimationListener implements Animation.AnimationListener {
    HandHintAnimationListener(HandHintAnimationTask handHintAnimationTask){
        task = handHintAnimationTask;
    }

    final HandHintAnimationTask task;

    @Override
    public void onAnimationEnd(Animation animation) {
        task.fragment.handImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
