/*
 * Pull-to-refresh handler for the history fragment: each pull-down starts a background history
 * load, and the fragment's loader callback ends the refresh.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadHistory();
    }

    final ReadHistoryFragment fragment;

    RefreshHandler(ReadHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
