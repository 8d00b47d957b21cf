/*
 * Runnable that calls autoRefresh on a BookKeyRankingFragment's refresh layout. The fragment posts
 * it with a short delay once its views exist.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

class AutoRefreshTask implements Runnable {
    private final BookKeyRankingFragment fragment;

    AutoRefreshTask(BookKeyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
