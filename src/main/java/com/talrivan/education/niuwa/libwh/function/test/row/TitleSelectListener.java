/*
 * Restyles one title tab of the banner navigator as the selection changes. The selected tab gets
 * the owner's colour or a fixed fallback, 17sp size and bold; a deselected tab gets black, 14sp
 * size and normal style. The enter and leave progress callbacks do nothing, so the style switches
 * at once instead of blending. The extra line view is hidden in both states.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class TitleSelectListener implements CommonPagerTitleView.OnPagerTitleChangeListener {

    final BannerNavigatorAdapter adapter;
    final TextView titleText;
    final View indicatorLine;

    TitleSelectListener(BannerNavigatorAdapter adapter, TextView titleText, View indicatorLine) {
        this.adapter = adapter;
        this.titleText = titleText;
        this.indicatorLine = indicatorLine;
    }

    // selected title: highlighted, larger and bold
    @Override
    public void onSelected(int index, int totalCount) {
        // The colour is read on each selection, so calling setIndicatorColor after the tabs exist
        // still takes effect from the next selection.
        if (adapter.owner.selectedTextColor != null) {
            titleText.setTextColor(adapter.owner.selectedTextColor);
        } else {
            // Used when no indicator colour was set; the string is parsed again on every
            // selection.
            titleText.setTextColor(Color.parseColor("#00ccff"));
        }
        indicatorLine.setVisibility(View.GONE);
        // TextView.setTextSize(float) takes scaled-pixel units.
        titleText.setTextSize(17.f);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    // deselected title: black, normal size and style
    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.setTextColor(Color.BLACK);
        // Hidden here as well as in onSelected, so the line stays hidden after any selection
        // change.
        indicatorLine.setVisibility(View.GONE);
        titleText.setTextSize(14.f);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

    }

}
