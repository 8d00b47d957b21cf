/*
 * Styles one tab title as the navigator reports selection changes. The selected tab gets the
 * selected-indicator drawable as its background, and a deselected tab gets a transparent
 * background. The text stays white in both states.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

/* package */ class BookKeyTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final BookKeyNavigatorAdapter navigatorAdapter;
    final TextView titleView;

    BookKeyTitleChangeListener(BookKeyNavigatorAdapter navigatorAdapter, TextView titleView) {
        this.navigatorAdapter = navigatorAdapter;
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setBackgroundResource(R.drawable.shape_indicator_selected);
        titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavingPercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enteringPercent, boolean leftToRight) {
    }
}
