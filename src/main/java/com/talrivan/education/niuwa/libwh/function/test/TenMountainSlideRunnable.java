/*
 * Runnable that builds an absolute flight for handImage toward answerFlow, passing maxRounds - 1,
 * and plays it over dragDuration.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.animation.TranslateAnimation;

class TenMountainSlideRunnable implements Runnable {
    final TenMountainActivity activity;

    TenMountainSlideRunnable(TenMountainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TranslateAnimation animation = activity.createAbsoluteFlight(activity.handImage, activity.answerFlow, activity.maxRounds -1);
        animation.setAnimationListener(new TenMountainSlideListener(this));
        animation.setDuration(activity.dragDuration);
        // With fill-before set, the first frame's transformation is applied before the animation
        // starts; when it ends, the listener hides the hand.
        animation.setFillBefore(true);
        activity.handImage.startAnimation(animation);
    }
}
