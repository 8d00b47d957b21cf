package com.talrivan.education.niuwa.libwh.function.rank;

import android.view.View;

/**
 * Handles a tap on one ranking tab by moving the activity's viewPager, reached through the tab
 * adapter, to the index captured when that tab was built.
 */
class RankingTabClickListener implements View.OnClickListener {
    private final RankingTabAdapter tabAdapter;
    private final int index;

    RankingTabClickListener(RankingTabAdapter tabAdapter, int index) {
        this.tabAdapter = tabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabAdapter.activity.viewPager.setCurrentItem(index);
    }
}
