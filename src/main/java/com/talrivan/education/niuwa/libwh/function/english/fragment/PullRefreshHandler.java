package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.selnedor.android.library.cptr.DefaultRefreshHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

/**
 * Pulling down reloads the first page.
 */
class PullRefreshHandler extends DefaultRefreshHandler {
    final OnlineQuestionsFragment fragment;

    PullRefreshHandler(OnlineQuestionsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        this.fragment.dataHandler.refresh();
    }
}
