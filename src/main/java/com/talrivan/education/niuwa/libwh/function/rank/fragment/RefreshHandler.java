/*
 * Pull-to-refresh handler for BookKeyRankingFragment that starts loadRanking when the layout
 * begins a refresh.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;

class RefreshHandler extends PtrDefaultHandler {
    private final BookKeyRankingFragment fragment;

    RefreshHandler(BookKeyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadRanking();
    }
}
