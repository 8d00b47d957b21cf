/*
 * Hides the update-plan tip once its display time has passed.
 */
package com.draralia.module.common.system_application_module;

import android.widget.LinearLayout;

import com.selnedor.android.library.anim.AnimationHelper;

final class HideTipsRunnable implements Runnable
{
    final EducationActivity activity;
    final LinearLayout animTips;

    public void run()
    {
        // The busy flag clears as the slide-out starts, so a queued tip can begin while this one
        // is still leaving.
        activity.updatePlanTipShowing = false;
        // Slides up by the tip's measured height; HideTipsEndCallback then sets it GONE.
        AnimationHelper.slideOut(animTips, -animTips.getMeasuredHeight(), new HideTipsEndCallback(this));
    }

    HideTipsRunnable(EducationActivity educationactivity, LinearLayout linearlayout)
    {
        activity = educationactivity;
        animTips = linearlayout;
    }
}
