/*
 * Switches a competition tab title between the selected and normal rank_and_friend background
 * drawables as the navigator reports selection changes. The text is kept white in both states.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

/* package */ class CompetitionTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final CompetitionNavigatorAdapter navigatorAdapter;
    final TextView titleView;

    CompetitionTitleChangeListener(CompetitionNavigatorAdapter navigatorAdapter, TextView titleView) {
        this.navigatorAdapter = navigatorAdapter;
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The first tab (index 0), the last tab (totalCount - 1) and any middle tab all receive
        // the same selected drawable. With the two tabs used here, index 1 takes the last-tab
        // branch.
        if (index == 0) {
            titleView.setBackgroundResource(R.drawable.shape_indicator_rank_and_friend_selected);
        } else if (index == totalCount - 1) {
            titleView.setBackgroundResource(R.drawable.shape_indicator_rank_and_friend_selected);
        } else {
            titleView.setBackgroundResource(R.drawable.shape_indicator_rank_and_friend_selected);
        }
        titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // As in onSelected, all three branches set the same normal drawable; with two tabs, index
        // 0 takes the first branch and index 1 takes the second.
        if (index == 0) {
            titleView.setBackgroundResource(R.drawable.shape_indicator_rank_and_friend_normal);
        } else if (index == totalCount - 1) {
            titleView.setBackgroundResource(R.drawable.shape_indicator_rank_and_friend_normal);
        } else {
            titleView.setBackgroundResource(R.drawable.shape_indicator_rank_and_friend_normal);
        }

        titleView.setTextColor(Color.WHITE);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavingPercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enteringPercent, boolean leftToRight) {
    }
}
