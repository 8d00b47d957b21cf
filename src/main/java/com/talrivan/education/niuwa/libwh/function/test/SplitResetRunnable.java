/*
 * Runnable that builds a centre-move AnimatorSet for handImage toward resultArea, passing
 * rightCapacity - 1, then runs it linearly over splitDuration.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.animation.AnimatorSet;
import android.view.animation.LinearInterpolator;

class SplitResetRunnable implements Runnable {
    final SplitActivity activity;

    SplitResetRunnable(SplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnimatorSet set = activity.createCenterMoveAnimation(activity.handImage, activity.handImage, activity.resultArea, activity.rightCapacity - 1);
        // Interpolator and duration are set on the whole set, so they apply to each child
        // animation it holds.
        set.setInterpolator(new LinearInterpolator());
        // When the set ends, the listener clears handImage's translation.
        set.addListener(new SplitResetAnimatorListener(this));
        set.setDuration(activity.splitDuration);
        set.start();
    }
}
