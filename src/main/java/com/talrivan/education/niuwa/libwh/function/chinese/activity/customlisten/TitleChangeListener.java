/*
 * TitleNavigatorAdapter attaches one of these to each tab. It swaps the tab's TextView between the
 * selected drawable and a green_light background, which it reads through the list activity held by
 * the adapter. onEnter and onLeave are empty, so a tab's look changes only when selection settles,
 * not while a swipe is in progress.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Restyles a tab when it is selected or deselected. Text stays white in both states, and only
 * the background changes.
 */
class TitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final TitleNavigatorAdapter titleAdapter;
    final TextView titleView;

    TitleChangeListener(TitleNavigatorAdapter titleNavigatorAdapter, TextView textView) {
        this.titleAdapter = titleNavigatorAdapter;
        this.titleView = textView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.titleView.setBackgroundResource(R.drawable.shape_indicator_selected);
        this.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // green_light is also the navigation bar colour set in initTabIndicator, so unselected
        // tabs show the same colour as the bar behind them.
        this.titleView.setBackgroundColor(this.titleAdapter.activity.getResources().getColor(R.color.green_light));
        this.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
    }
}
