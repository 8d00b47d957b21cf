/*
 * Runnable that calls autoRefresh on a BookKeyCommonRankingFragment's refresh layout. The fragment
 * posts it 150 ms after its views are built.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

class CommonAutoRefreshTask implements Runnable {
    private final BookKeyCommonRankingFragment fragment;

    CommonAutoRefreshTask(BookKeyCommonRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
