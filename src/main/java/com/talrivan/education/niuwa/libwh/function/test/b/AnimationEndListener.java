/*
 * Removes the temporary flying ImageView from the activity's root layout once its animation set
 * ends; the other callbacks do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import android.animation.Animator;
import android.widget.ImageView;

import com.draralia.module.common.system_application_module.EducationActivity;

final class AnimationEndListener implements Animator.AnimatorListener {
    final EducationActivity activity;
    final ImageView view;

    AnimationEndListener(EducationActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Without this, the shrunken bitmap copy would stay at the end point. Android also calls
        // onAnimationEnd after a cancel, so a cancelled flight is removed too.
        activity.getRootLayout().removeView(view);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
