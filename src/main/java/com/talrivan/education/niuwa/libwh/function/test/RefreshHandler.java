/*
 * Pull-to-refresh handler for the marquee list that hands a started refresh to the activity's
 * marqueeLoader.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;

class RefreshHandler extends PtrDefaultHandler {
    final MainMarqueeListActivity activity;
    RefreshHandler(MainMarqueeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.activity.marqueeLoader.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
		// Returns false whatever the content and header views are, so the frame layout is told in
		// every state that a pull may not start a refresh.
		return false;
    }
}
