package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;
/**
 * PTR lifecycle callback: pull-to-refresh fires, delegates
 * the actual refresh to refreshData().
 */
class RefreshTrigger extends PtrDefaultHandler {
    final ChineseListActivity activity;

    RefreshTrigger(ChineseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshData();
    }
}
