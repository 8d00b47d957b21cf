/*
 * A callback that runs when a SmartImageView item is tapped. It flies that view toward the image
 * view of the activity's back button using CartFlyAnimator.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import com.lorvavik.util.Callback;
import com.selnedor.android.library.view.SmartImageView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.function.test.b.CartFlyAnimator;

class StickyItemClickListener implements Callback<SmartImageView> {
    final StickyActivity activity;

    StickyItemClickListener(StickyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(final SmartImageView view) {
        // The cast assumes the activity's base activity is an EducationActivity; any other type
        // throws ClassCastException here.
        EducationActivity educationActivity = (EducationActivity) activity.asBaseActivity();
        CartFlyAnimator.animateToTarget(educationActivity, view, activity.getBackButton().getImageView());
    }
}
