/*
 * Restyles one tab title when the pager selection changes. A selected title gets white text and a
 * deselected one gets green text. The first and last tabs also switch between selected and normal
 * shape backgrounds.
 */
package com.talrivan.education.niuwa.function.english;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.R;

class TitleStyleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final PretrainTitleAdapter parent;
    final TextView textView;
    TitleStyleChangeListener(PretrainTitleAdapter outer, TextView textView) {
        this.parent = outer;
        this.textView = textView;
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
    @Override
    public void onSelected(int index, int totalCount) {
        // Only the end tabs get shape backgrounds; a middle tab keeps its background and only its
        // text colour changes. With a single tab, index 0 takes the first branch, so the
        // right-hand shape is never used.
        if (index == 0) {
            textView.setBackgroundResource(R.drawable.shape_indicator_left_selected);
        } else if (index == totalCount - 1) {
            textView.setBackgroundResource(R.drawable.shape_indicator_right_selected);
        }

        textView.setTextColor(Color.WHITE);
    }
    @Override
    public void onDeselected(int index, int totalCount) {
        // Mirrors onSelected with the normal shapes, so the end tabs always switch between a
        // matching pair.
        if (index == 0) {
            textView.setBackgroundResource(R.drawable.shape_indicator_left_normal);
        } else if (index == totalCount - 1) {
            textView.setBackgroundResource(R.drawable.shape_indicator_right_normal);
        }

        textView.setTextColor(parent.activity.getResources().getColor(R.color.green_text));
    }
}
