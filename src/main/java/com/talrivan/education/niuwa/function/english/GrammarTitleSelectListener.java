/*
 * Restyles one tab title as the pager selection changes. The code treats i as the tab's position
 * and j as the tab count. The first and last tabs switch between left and right background
 * drawables for the selected and normal states. Every tab's text turns white when selected and
 * green_text when deselected.
 */
package com.talrivan.education.niuwa.function.english;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.R;

class GrammarTitleSelectListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final GrammarTitleAdapter adapter;
    final TextView titleView;

    GrammarTitleSelectListener(GrammarTitleAdapter adapter, TextView titleView) {
        this.adapter = adapter;
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int i, int j) {
        // The first-tab test comes first, so with a single tab (j = 1) index 0 gets only the left
        // drawable.
        if (i == 0) {
            this.titleView.setBackgroundResource(R.drawable.shape_indicator_left_selected);
        } else if (i == j - 1) {
            this.titleView.setBackgroundResource(R.drawable.shape_indicator_right_selected);
        }
        this.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void onDeselected(int i, int j) {
        if (i == 0) {
            this.titleView.setBackgroundResource(R.drawable.shape_indicator_left_normal);
        } else if (i == j - 1) {
            this.titleView.setBackgroundResource(R.drawable.shape_indicator_right_normal);
        }
        this.titleView.setTextColor(adapter.activity.getResources().getColor(R.color.green_text));
    }

    @Override
    public void onLeave(int i, int j, float v, boolean b) {
    }

    @Override
    public void onEnter(int i, int j, float v, boolean b) {
    }
}
