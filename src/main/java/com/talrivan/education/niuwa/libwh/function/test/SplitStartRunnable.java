/*
 * Runnable that builds a move AnimatorSet for rightArea toward rightResultArea, passing
 * leftCapacity - 1. It runs the set linearly over moveDuration, and SplitStartAnimatorListener
 * carries on when it ends.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.animation.AnimatorSet;
import android.view.animation.LinearInterpolator;

class SplitStartRunnable implements Runnable {
    final SplitActivity activity;

    SplitStartRunnable(SplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnimatorSet set = activity.createMoveAnimation(activity.rightArea, activity.rightArea, activity.rightResultArea, activity.leftCapacity - 1);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new SplitStartAnimatorListener(this));
        set.setDuration(activity.moveDuration);
        set.start();
    }
}
