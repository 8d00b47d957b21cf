/*
 * Records a tracked click for the sidebar, then toggles HomeActivity's sliding menu open or
 * closed. It is registered as the listener for the home title bar's back button.
 */
package com.talrivan.education.niuwa.function.main;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SidebarClickListener implements View.OnClickListener {

    final HomeActivity activity;

    SidebarClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("侧边栏");
        activity.slidingMenu.toggle();
    }

}
