/*
 * Pull-to-refresh handler for the wrong-list activity; when a refresh begins, it posts a
 * WrongListRefreshRunnable through DispatchFacade instead of refreshing inside the callback.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.lorvavik.client.executor.DispatchFacade;

class WrongListRefreshHandler extends PtrDefaultHandler {
    final EducationWrongListActivity activity;

    WrongListRefreshHandler(EducationWrongListActivity educationWrongListActivity) {
        activity = educationWrongListActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout cptrframelayout) {
        DispatchFacade.post(new WrongListRefreshRunnable(WrongListRefreshHandler.this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout cptrframelayout, View view, View view1) {
        // Always false, so the pull gesture itself never starts a refresh; onRefreshBegin runs
        // only when a refresh is started some other way.
        return false;
    }
}
