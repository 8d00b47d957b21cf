/*
 * Posted by HomeLoginEventListener.handleMessage after a delay of 500. It makes the tips view
 * visible and then slides it in by its measured height, the same steps HomeBannerShowRunnable
 * takes.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
class HomeDelayedShowRunnable implements Runnable {

    final HomeLoginEventListener parent;

    HomeDelayedShowRunnable(HomeLoginEventListener homelogineventlistener) {
        parent = homelogineventlistener;
    }

    @Override
    public void run() {
        parent.activity.tokenInvalidTips.setVisibility(View.VISIBLE);
        AnimationHelper.slideIn(parent.activity.tokenInvalidTips, parent.activity.tokenInvalidTips.getMeasuredHeight(), null);
    }
}
