/*
 * Reveals the home activity's token-invalid tips view. The view is made visible first and then
 * slid in by a distance equal to its own measured height, with null as the last argument.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
class HomeBannerShowRunnable implements Runnable {

    final NewBaseHomeActivity activity;

    HomeBannerShowRunnable(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void run() {
        activity.tokenInvalidTips.setVisibility(View.VISIBLE);
        AnimationHelper.slideIn(activity.tokenInvalidTips, activity.tokenInvalidTips.getMeasuredHeight(), null);
    }
}
