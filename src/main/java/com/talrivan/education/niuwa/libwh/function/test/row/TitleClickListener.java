/*
 * Moves the banner pager to a fixed tab index when a title tab is clicked.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final BannerNavigatorAdapter adapter;
    final int index;

    TitleClickListener(BannerNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // holder is resolved at click time, so the click follows whichever holder createView
        // assigned most recently.
        adapter.owner.holder.pager.setCurrentItem(index);
    }
}
