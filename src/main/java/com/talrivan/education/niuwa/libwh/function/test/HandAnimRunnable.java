/*
 * Builds and starts the hint animation that moves PizzaDragFragment's hand image onto the right
 * basket, and hides the hand when it ends.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.animation.TranslateAnimation;

class HandAnimRunnable implements Runnable {
    final PizzaDragFragment fragment;

    HandAnimRunnable(PizzaDragFragment pizzadragfragment) {
        super();
        fragment = pizzadragfragment;
    }

    public void run() {
        // 手的平移起始和终止坐标
        TranslateAnimation animation = fragment.createHandAnimation(fragment.handImage, fragment.answerLayout2, fragment.animRepeatCount - 1);
        animation.setAnimationListener(new HandAnimEndListener(this));
        animation.setDuration(fragment.animDuration);
        animation.setFillBefore(true);
        fragment.handImage.startAnimation(animation);
    }
}
