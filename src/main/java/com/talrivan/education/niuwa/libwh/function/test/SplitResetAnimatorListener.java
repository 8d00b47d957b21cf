/*
 * The end listener for the AnimatorSet built in SplitResetRunnable. When the set ends, handImage's
 * X and Y translation are set back to zero, so it sits at its layout position again.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.animation.Animator;

class SplitResetAnimatorListener implements Animator.AnimatorListener {
    final SplitResetRunnable outer;

    SplitResetAnimatorListener(SplitResetRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        outer.activity.handImage.setTranslationX(0);
        outer.activity.handImage.setTranslationY(0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
