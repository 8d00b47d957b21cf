package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.animation.TranslateAnimation;

/**
 * Moves the hand from its place to the answer area to show how to drag.
 */
class HandAnimationRunnable2 implements Runnable {
    final MathTrainFragment4 owner;

    HandAnimationRunnable2(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The animation uses the two views' window positions at the moment it starts, so both must
        // be laid out by then.
        TranslateAnimation anim = owner.createMoveAnimation(owner.handImage, owner.answerFlow, owner.animRepeat - 1);
        anim.setAnimationListener(new HandAnimationListener2(this));
        anim.setDuration(owner.animDuration);
        anim.setFillBefore(true);
        owner.handImage.startAnimation(anim);
    }
}
