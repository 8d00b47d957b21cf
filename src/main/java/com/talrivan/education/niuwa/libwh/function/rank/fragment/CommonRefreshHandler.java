/*
 * Pull-to-refresh handler for BookKeyCommonRankingFragment. When the layout begins a refresh, it
 * starts loadRanking, and the response handler later calls refreshComplete.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;

class CommonRefreshHandler extends PtrDefaultHandler {
    private final BookKeyCommonRankingFragment fragment;

    CommonRefreshHandler(BookKeyCommonRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadRanking();
    }
}
