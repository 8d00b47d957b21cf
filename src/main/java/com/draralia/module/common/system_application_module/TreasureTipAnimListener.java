/*
 * Listens to the slide-in of the treasure text tip.
 */
package com.draralia.module.common.system_application_module;

import android.view.animation.Animation;

class TreasureTipAnimListener
    implements android.view.animation.Animation.AnimationListener
{
    final EducationActivity activity;

    public void onAnimationStart(Animation animation)
    {
    }

    public void onAnimationEnd(Animation animation)
    {
        // When the slide-in ends, the text stays for 2000 ms before TreasureTipShowRunnable shows
        // the badge and starts the slide-out.
        activity.postDelayedTask(new TreasureTipShowRunnable(this), 2000L);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    TreasureTipAnimListener(EducationActivity educationactivity)
    {
        activity = educationactivity;
    }
}
