/*
 * Supplies the tab title views and the indicator for a CommonNavigator. The tab titles come from
 * activity.titles. Each title is handed a TutorshipTabClickListener for its index, which switches
 * activity.pager to that page. Each title is also a TutorshipTitleView that reaches back through
 * this adapter's navigator field.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;
import android.graphics.Color;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Builds tab titles from titles, with one line indicator that is always green.
 */
class TutorshipNavigatorAdapter extends CommonNavigatorAdapter {
    final TutorshipActivity activity;
    /**
     * TutorshipTitleView reads this navigator to reach every title view and the indicator when a
     * tab is selected.
     */
    final CommonNavigator navigator;

    TutorshipNavigatorAdapter(TutorshipActivity activity, CommonNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public int getCount() {
        // The tab count comes from titles and must match the number of fragments in the pager.
        return activity.titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Passing this adapter lets the title view reach navigator later, from onSelected.
        SimplePagerTitleView titleView = new TutorshipTitleView(this, context);
        // The 15 dp side padding is the same value used for the indicator's X offset below.
        titleView.setPadding(DensityUtils.dpToPx(15), 0, DensityUtils.dpToPx(15), 0);
        titleView.setText(activity.titles[index]);
        titleView.setTextSize(15);
        titleView.setNormalColor(Color.parseColor("#808080"));
        // Each title gets its own listener holding its index, so a click moves the pager to that
        // tab.
        titleView.setOnClickListener(new TutorshipTabClickListener(this, index));
        // The selected color depends on the index: tabs 2 and 3 turn yellow when selected, and
        // every other index turns green. With four titles, for example, indexes 0 and 1 are green
        // and 2 and 3 are yellow.
        if(index == 2 || index == 3) {
            titleView.setSelectedColor(activity.getResources().getColor(R.color.yellow_normal));
        } else {
            titleView.setSelectedColor(activity.getResources().getColor(R.color.green_text));
        }
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(activity.getResources().getColor(R.color.green_text));
        // The X offset is the same 15 dp as the title padding.
        indicator.setXOffset(DensityUtils.dpToPx(15));
        return indicator;
    }
}
