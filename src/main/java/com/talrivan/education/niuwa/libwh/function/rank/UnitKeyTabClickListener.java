/*
 * Handles a tap on a unit-key tab by setting the activity's viewPager, reached through the tab
 * adapter, to the index captured when that tab was created.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.view.View;

class UnitKeyTabClickListener implements View.OnClickListener {
    private final UnitKeyTabAdapter tabAdapter;
    private final int index;

    UnitKeyTabClickListener(UnitKeyTabAdapter tabAdapter, int index) {
        this.tabAdapter = tabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabAdapter.activity.viewPager.setCurrentItem(index);
    }
}
