/*
 * Runnable that calls autoRefresh on a CupRankingFragment's refresh layout. The fragment posts it
 * on its first onVisible.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

class CupAutoRefreshTask implements Runnable {
    private final CupRankingFragment fragment;

    CupAutoRefreshTask(CupRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
