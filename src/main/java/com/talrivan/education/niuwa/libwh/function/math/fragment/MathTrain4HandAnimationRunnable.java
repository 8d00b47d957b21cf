/*
 * Builds and starts the hand hint animation from the hand image to the answer area. It takes the
 * repeat count and duration from the fragment and attaches a listener that hides the hand when the
 * animation finishes.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.animation.TranslateAnimation;

/**
 * Moves the hand from its place to the answer area to show how to drag.
 */
class MathTrain4HandAnimationRunnable implements Runnable {
    final MathTrainFragment4 owner;

    MathTrain4HandAnimationRunnable(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The animation uses the two views' window positions at the moment it starts, so both must
        // be laid out by then.
        TranslateAnimation anim = owner.createMoveAnimation(owner.handImage, owner.answerFlow, owner.animRepeat - 1);
        anim.setAnimationListener(new MathTrain4HandAnimationListener(this));
        anim.setDuration(owner.animDuration);
        // setFillBefore keeps the start transformation applied before the animation begins
        // running.
        anim.setFillBefore(true);
        // Starting the animation on handImage means the listener's GONE applies to this same view.
        owner.handImage.startAnimation(anim);
    }
}
