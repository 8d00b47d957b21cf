/*
 * Pull-to-refresh handler for UnitKeyRankingFragment. When the layout begins a refresh, it starts
 * loadRanking, and the response handler later calls refreshComplete.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;

class UnitKeyRefreshHandler extends PtrDefaultHandler {
    private final UnitKeyRankingFragment fragment;

    UnitKeyRefreshHandler(UnitKeyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadRanking();
    }
}
