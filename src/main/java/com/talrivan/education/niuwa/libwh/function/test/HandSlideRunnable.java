/*
 * Plays the hint gesture. It builds a move animation for the host's hand image toward
 * answerLayout1, runs it for delayMillis, and hides the hand once the animation ends.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.animation.TranslateAnimation;

class HandSlideRunnable implements Runnable {
  final MathSumMeanFragment host;

  HandSlideRunnable(MathSumMeanFragment host) {
    this.host = host;
  }

  @Override
  public void run() {
    // One less than answerCount is passed to createMoveAnimation, e.g. answerCount 3 passes 2.
    int count = host.answerCount - 1;
    // 创建一个 TranslateAnimation 对象
    TranslateAnimation translateAnimation = host.createMoveAnimation(host.handImage, host.answerLayout1, count);
    translateAnimation.setAnimationListener(new HideOnEndListener(this));
    translateAnimation.setDuration(host.delayMillis);
    // Fill-before applies the animation's start transform before the first frame is drawn.
    translateAnimation.setFillBefore(true);
    host.handImage.startAnimation(translateAnimation);
  }
}
