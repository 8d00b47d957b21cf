/*
 * Animation listener for the hand hint that reacts only to the animation's end. Start and repeat
 * callbacks do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import android.view.animation.Animation;

class HideOnEndListener implements Animation.AnimationListener {
  final HandSlideRunnable owner;

  HideOnEndListener(HandSlideRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // GONE removes the hand from layout entirely. Because this runs only at the final end, the
    // hand stays visible through any repeats.
    owner.host.handImage.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
