/*
 * Pull-to-refresh handler for the home screen; starting a refresh calls activity.loadNetworkData.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class HomeRefreshHandler extends PtrDefaultHandler {

    final NewBaseHomeActivity activity;

    HomeRefreshHandler(NewBaseHomeActivity newbasehomeactivity) {
        super();
        activity = newbasehomeactivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        activity.loadNetworkData();
    }

    /**
     * A pull is allowed only when the activity reports a scroll offset of 0 and the recycler
     * view's getPreserveFocusAfterLayout returns true; if either check fails, the refresh is
     * blocked.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
        return activity.getScrollOffset() == 0 && activity.recyclerView.getPreserveFocusAfterLayout();
    }
}
