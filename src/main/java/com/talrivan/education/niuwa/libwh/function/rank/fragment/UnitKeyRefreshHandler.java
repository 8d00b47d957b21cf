package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.c;

/**
 * Pull-to-refresh reloads the unit-key ranking.
 */
class UnitKeyRefreshHandler extends c {
    private final UnitKeyRankingFragment fragment;

    UnitKeyRefreshHandler(UnitKeyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        fragment.loadRanking();
    }
}
