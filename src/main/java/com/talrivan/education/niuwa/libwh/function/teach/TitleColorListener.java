/*
 * Recolours one tab's title as the pager selection changes, green when selected and grey when
 * deselected. The tab's line view is shown on selection only when there is exactly one tab, and it
 * is hidden on every deselection.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class TitleColorListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final View dividerView;
    final IndicatorAdapter parent;
    final TextView titleView;

    TitleColorListener(IndicatorAdapter adapter, TextView tv, View line) {
        this.parent = adapter;
        this.titleView = tv;
        this.dividerView = line;
    }

    @Override
    public void onSelected(int i, int i2) {
        this.titleView.setTextColor(Color.parseColor("#4CAF50"));
        // With several tabs the line stays hidden even on the selected tab, and the null check
        // keeps a missing title list from throwing here.
        if (this.parent.activity.tabTitles != null && this.parent.activity.tabTitles.size() == 1) {
            this.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeselected(int i, int i2) {
        this.titleView.setTextColor(Color.parseColor("#666666"));
        this.dividerView.setVisibility(View.GONE);
    }

    /**
     * No blending happens while scrolling between tabs; only the final select and deselect events
     * change the look.
     */
    @Override
    public void onEnter(int i, int i2, float f, boolean z) {
    }

    @Override
    public void onLeave(int i, int i2, float f, boolean z) {
    }
}
