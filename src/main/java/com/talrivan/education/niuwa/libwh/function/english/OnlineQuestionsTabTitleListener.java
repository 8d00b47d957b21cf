/*
 * Restyles one tab title as the indicator's selection changes. The selected title gets the
 * selected-shape drawable as its background, and a deselected one gets a flat green_light colour;
 * the text is white in both states.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

class OnlineQuestionsTabTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final OnlineQuestionsTabAdapter adapter;
    final TextView titleView;

    OnlineQuestionsTabTitleListener(OnlineQuestionsTabAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.titleView = textView;
    }

    /**
     * Leave and enter progress during a swipe is ignored, so a title changes style only on select
     * or deselect.
     */
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
    }

    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
    }

    public void onSelected(int index, int totalCount) {
        this.titleView.setBackgroundResource(R.drawable.shape_indicator_selected);
        this.titleView.setTextColor(Color.WHITE);
    }

    public void onDeselected(int index, int totalCount) {
        this.titleView.setBackgroundColor(this.adapter.activity.getResources().getColor(R.color.green_light));
        this.titleView.setTextColor(Color.WHITE);
    }
}
