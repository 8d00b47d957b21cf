/*
 * Listens for the end of one chick's animation and starts the next. This forms a chain that
 * TenMountainRunnable begins at index 0 and that stops after chickCount chicks.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import android.view.animation.Animation;

class TenMountainAnimationListener implements Animation.AnimationListener {
    final TenMountainActivity activity;
    final  int index;
    final View firstView;
    final View secondView;

    TenMountainAnimationListener(TenMountainActivity activity, int index, View firstView, View secondView) {
        this.activity = activity;
        this.index = index;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int nextIndex = index + 1;
        if (nextIndex >= activity.chickCount) {
            activity.handImage.setVisibility(View.VISIBLE);
            activity.refreshIfStale();
        } else {
            firstView.setVisibility(View.INVISIBLE);
            secondView.setVisibility(View.VISIBLE);
            activity.flyChick(nextIndex);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
