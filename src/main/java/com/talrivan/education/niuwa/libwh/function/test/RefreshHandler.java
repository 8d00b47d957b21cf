package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.c;

class RefreshHandler extends c {
    final MainMarqueeListActivity activity;
    RefreshHandler(MainMarqueeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        this.activity.marqueeLoader.refresh();
    }

    @Override
    public boolean b(PtrFrameLayout ptrFrameLayout, View view, View view2) {
		// Always returning false means pull to refresh never starts from this check.
		return false;
    }
}
