/*
 * Builds and starts the hint hand's move from its own centre to the centre of the answer flow.
 * Each run lasts animDuration, and HandAnimationListener hides the hand at the end.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.animation.TranslateAnimation;

class HandAnimationRunnable implements Runnable {
    final MathTrainFragment owner;

    HandAnimationRunnable(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The animation takes a count of repeats, not of runs, so one is subtracted: with
        // repeatCount 3 the move plays once and repeats twice.
        TranslateAnimation animation = owner.createMoveAnimation(owner.handImage, owner.answerFlow, owner.repeatCount - 1);
        animation.setAnimationListener(new HandAnimationListener(this));
        animation.setDuration(owner.animDuration);
        animation.setFillBefore(true);
        owner.handImage.startAnimation(animation);
    }
}
