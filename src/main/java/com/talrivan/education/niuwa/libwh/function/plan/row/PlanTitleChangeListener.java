/*
 * Restyles one tab title as the navigator selects or deselects it. A selected title takes the
 * green accent colour, bold weight and a rounded background. A deselected one goes gray, regular
 * weight, with a transparent background. The scroll-progress callbacks do nothing, so styling
 * changes only at selection time.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

class PlanTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final PlanTitleAdapter owner;
    final TextView titleView;
    final Context context;

    PlanTitleChangeListener(PlanTitleAdapter owner, TextView titleView, Context context) {
        this.owner = owner;
        this.titleView = titleView;
        this.context = context;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(context.getResources().getColor(R.color.green_special));
        titleView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setBackgroundResource(R.drawable.shape_round_rect_plan_bannber_tab);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(Color.GRAY);
        titleView.getPaint().setTypeface(Typeface.DEFAULT);
        // Clears the background set in onSelected so a previously selected tab does not keep its
        // rounded shape.
        titleView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }
}
