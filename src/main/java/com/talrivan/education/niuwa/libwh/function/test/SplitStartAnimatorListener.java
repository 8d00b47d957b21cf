/*
 * The end listener for the AnimatorSet built in SplitStartRunnable, and the link that chains the
 * first move into the hand animation.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.animation.Animator;
import android.view.View;

class SplitStartAnimatorListener implements Animator.AnimatorListener {
    final SplitStartRunnable outer;

    SplitStartAnimatorListener(SplitStartRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        outer.activity.rightArea.setTranslationX(0);
        outer.activity.rightArea.setTranslationY(0);
        outer.activity.rightResultArea.setVisibility(View.VISIBLE);
        outer.activity.handImage.setVisibility(View.VISIBLE);
        outer.activity.startHandAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
