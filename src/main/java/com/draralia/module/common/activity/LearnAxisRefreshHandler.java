/*
 * Pull-to-refresh handler for LearnAxisActivity; when a refresh begins, it calls the activity
 * dataHandler's refresh directly.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class LearnAxisRefreshHandler extends PtrDefaultHandler {
    final LearnAxisActivity activity;

    LearnAxisRefreshHandler(LearnAxisActivity learnaxisactivity) {
        activity = learnaxisactivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout cptrframelayout, View view, View view1) {
        // Always false, so the pull gesture itself never starts a refresh and onRefreshBegin runs
        // only when a refresh is started by other means.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout cptrframelayout) {
        activity.dataHandler.refresh();
    }
}
