/*
 * Reveals the update-plan tip 500 ms after showUpdatePlanTips scheduled it.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.library.anim.AnimationHelper;

final class ShowTipsRunnable implements Runnable
{
    final EducationActivity activity;
    final LinearLayout animTips;

    public void run()
    {
        // The tip is made visible first, then slid down from one measured height above its place;
        // nothing runs after the slide-in.
        animTips.setVisibility(View.VISIBLE);
        AnimationHelper.slideIn(animTips, -animTips.getMeasuredHeight(), null);
    }

    ShowTipsRunnable(EducationActivity educationactivity, LinearLayout linearlayout)
    {
        activity = educationactivity;
        animTips = linearlayout;
    }
}
