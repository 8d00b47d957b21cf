/*
 * Runnable that calls autoRefresh on a UnitKeyRankingFragment's refresh layout. The fragment posts
 * it 150 ms after its views are built.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

class UnitKeyAutoRefreshTask implements Runnable {
    private final UnitKeyRankingFragment fragment;

    UnitKeyAutoRefreshTask(UnitKeyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
