/*
 * Builds the hand's move from its own centre to the answer area's centre, with repeatCount passes
 * in total at animDuration each. It attaches the listener that hides the hand at the end, then
 * starts the animation.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.animation.TranslateAnimation;

class HandHintAnimationTask implements Runnable {
    HandHintAnimationTask(GreaterThanTenFragment greaterThanTenFragment){
        fragment = greaterThanTenFragment;
    }

    final GreaterThanTenFragment fragment;

    @Override
    public void run() {
        TranslateAnimation animation = fragment.createMoveAnimation(fragment.handImage, fragment.answerFlow, fragment.repeatCount-1);
        animation.setAnimationListener(new HandHintAnimationListener(this));
        animation.setDuration(fragment.animDuration);
        animation.setFillBefore(true);
        fragment.handImage.startAnimation(animation);
    }
}
