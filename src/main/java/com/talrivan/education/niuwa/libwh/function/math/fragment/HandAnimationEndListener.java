/*
 * Listener for the hand slide. Only the end callback does work: once every repeat has finished, it
 * hides the hand image.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.view.animation.Animation;

class HandAnimationEndListener implements Animation.AnimationListener {
    HandAnimationEndListener(HandAnimationStarter handAnimationStarter) {
        this.handAnimationStarter = handAnimationStarter;
    }

    final HandAnimationStarter handAnimationStarter;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so after the hint the hand also gives up its layout space;
        // initViews starts it as INVISIBLE.
        handAnimationStarter.math_multiply_train_fragment.handImage.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
