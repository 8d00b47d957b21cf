/*
 * Connects the pull-to-refresh gesture to the list. Each refresh start calls the fragment's
 * refreshList, which asks its ChineseCustomListenHandler to reload.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class PtrRefreshHandler extends PtrDefaultHandler {
    final ChineseCustomListenListFragment fragment;

    PtrRefreshHandler(ChineseCustomListenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refreshList();
    }
}
