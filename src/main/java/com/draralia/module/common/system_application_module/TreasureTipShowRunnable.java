/*
 * Second step of the treasure tips, run 2000 ms after the text has finished sliding in.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class TreasureTipShowRunnable implements Runnable
{
    final TreasureTipAnimListener listener;

    public void run()
    {
        // The badge appears just as the text starts to leave, so it takes over from the text.
        listener.activity.treasureCountBadge.setVisibility(View.VISIBLE);
        // Slides the text out to the right over 1000 ms; TreasureTipHideListener then removes it
        // from the layout.
        Animation animation = AnimationUtils.makeOutAnimation(listener.activity.asBaseActivity(), true);
        animation.setDuration(1000L);
        animation.setAnimationListener(new TreasureTipHideListener(this));
        listener.activity.treasureTipText.startAnimation(animation);
    }

    TreasureTipShowRunnable(TreasureTipAnimListener treasuretipanimlistener)
    {
        listener = treasuretipanimlistener;
    }
}
