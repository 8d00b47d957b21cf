/*
 * Restyles one tab title when the navigator selects or deselects it. Selection swaps in the
 * matching selected shape and white text, and deselection restores the unselected shape and the
 * green text colour. The shape follows the same first, last or middle rule as
 * TeachTitleAdapter.getTitleView, reading the tab count from the activity's tabTitles. The two
 * must stay in step, or a title would change shape when it is selected.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

class TeachTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final TeachTitleAdapter adapter;
    final TextView titleView;
    final Context context;

    TeachTitleChangeListener(TeachTitleAdapter adapter, TextView titleView, Context context) {
        this.adapter = adapter;
        this.titleView = titleView;
        this.context = context;
    }

    @Override
    public void onSelected(int index, int i1) {
        if (index == 0) {
            //首个
            titleView.setBackgroundResource(R.drawable.shape_left_round_select);
        } else if (index == adapter.activity.tabTitles.size() - 1) {
            //尾个
            titleView.setBackgroundResource(R.drawable.shape_right_round_select);
        } else {
            //中间
            titleView.setBackgroundResource(R.drawable.shape_center_rect_select);
        }
        titleView.setTextColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onDeselected(int index, int i1) {
        if (index == 0) {
            //首个
            titleView.setBackgroundResource(R.drawable.shape_left_round_noselect);
        } else if (index == adapter.activity.tabTitles.size() - 1) {
            //尾个
            titleView.setBackgroundResource(R.drawable.shape_right_round_noselect);
        } else {
            //中间
            titleView.setBackgroundResource(R.drawable.shape_center_rect_noselect);
        }
        titleView.setTextColor(Color.parseColor("#4fc158"));
    }

    /**
     * Nothing changes while a title is only partly swiped in or out; only a full selection or
     * deselection restyles it.
     */
    @Override
    public void onEnter(int i, int i1, float v, boolean b) {

    }

    @Override
    public void onLeave(int i, int i1, float v, boolean b) {

    }
}
