/*
 * Keeps the treasure box pager in sync: when a page is selected, it refreshes that page's fragment
 * and updates the prev and next arrows for the new position.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.support.v4.view.ViewPager;

class TreasureBoxPageChangeListener implements ViewPager.OnPageChangeListener {
    private final TreasureBoxRow owner;

    TreasureBoxPageChangeListener(TreasureBoxRow owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes owner.pages directly, so that list must hold at least as many
        // fragments as the adapter reports.
        owner.pages.get(position).refresh();
        owner.updateArrows(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
