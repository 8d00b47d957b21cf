/*
 * Moves CompetitionRankingActivity's ViewPager to the tab index captured when the title view was
 * built; the bound indicator follows the resulting page change.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.view.View;

/* package */ class CompetitionTabClickListener implements View.OnClickListener {
    final CompetitionNavigatorAdapter navigatorAdapter;
    final int index;

    CompetitionTabClickListener(CompetitionNavigatorAdapter navigatorAdapter, int index) {
        this.navigatorAdapter = navigatorAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        navigatorAdapter.activity.viewPager.setCurrentItem(index);
    }
}
