/*
 * Restyles one unit-key tab's TextView as the selection changes. Selecting it applies the
 * shape_indicator_selected background, and deselecting makes the background transparent. The text
 * stays white in both states, and the swipe-progress callbacks do nothing, so the look jumps
 * between states instead of fading.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

class UnitKeyTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    private final UnitKeyTabAdapter tabAdapter;
    private final TextView textView;

    UnitKeyTitleChangeListener(UnitKeyTabAdapter tabAdapter, TextView textView) {
        this.tabAdapter = tabAdapter;
        this.textView = textView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        textView.setBackgroundResource(R.drawable.shape_indicator_selected);
        textView.setTextColor(Color.WHITE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(Color.WHITE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
