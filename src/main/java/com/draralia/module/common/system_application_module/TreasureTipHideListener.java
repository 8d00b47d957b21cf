/*
 * Last step of the treasure-tip sequence: when the text's slide-out finishes, the text view is set
 * GONE, leaving only the badge.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;
import android.view.animation.Animation;

final class TreasureTipHideListener implements Animation.AnimationListener
{
    final TreasureTipShowRunnable task;

    public void onAnimationStart(Animation animation)
    {
    }

    public void onAnimationEnd(Animation animation)
    {
        // The check is skipped after destroy.
        if(!task.listener.activity.isActivityDestroyed())
            task.listener.activity.treasureTipText.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    TreasureTipHideListener(TreasureTipShowRunnable treasuretipshowrunnable)
    {
        task = treasuretipshowrunnable;
    }
}
