/*
 * Pull-to-refresh handler for CupRankingFragment that starts loadRanking when the layout begins a
 * refresh.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;

class CupRefreshHandler extends PtrDefaultHandler {
    private final CupRankingFragment fragment;

    CupRefreshHandler(CupRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadRanking();
    }
}
