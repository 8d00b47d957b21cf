/*
 * Builds the tab titles for the plan pager's navigator. The count and each title come from the
 * parent PlanTabPagerAdapter's plans and titles lists, which must stay index-aligned. Each tab
 * gets a badge based on how recently its plan was scored and is sized to its text. Each tab also
 * gets a styling listener and a click listener that switches the pager.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.R;

class PlanTitleAdapter extends CommonNavigatorAdapter {
    final PlanTabPagerAdapter owner;
    PlanTitleAdapter(PlanTabPagerAdapter planTabPagerAdapter){
        this.owner = planTabPagerAdapter;
    }

    @Override
    public int getCount() {
        return owner.plans.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        LinearLayout layout = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_plan_banner_tab, null);
        TextView titleView = (TextView)layout.findViewById(R.id.tvTitle);
        BadgeView badgeView = (BadgeView) layout.findViewById(R.id.badgeView);
        titleView.setText(owner.titles.get(index));
        titleView.setGravity(Gravity.CENTER);
        AbstractPlan plan = owner.plans.get(index);
        // The badge depends on the milliseconds since latestScoreTime(). Under 86,400,000 (one
        // day) gives the blue badge, under 604,800,000 (seven days) gives the red one, and
        // anything else hides it. For example, a score 3 hours ago gives 10,800,000 and the blue
        // badge. A future latestScoreTime makes the difference negative, which also yields the
        // blue badge.
        if((System.currentTimeMillis()-plan.latestScoreTime())<24*60*60*1000){
            badgeView.setText("今");
            badgeView.setBadgeBackgroundColor(Color.BLUE);
            badgeView.setVisibility(View.VISIBLE);
        }else if((System.currentTimeMillis()-plan.latestScoreTime())<7*24*60*60*1000){
            badgeView.setText("周");
            badgeView.setBadgeBackgroundColor(Color.parseColor("#db384c"));
            badgeView.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden badge takes no room in the tab.
            badgeView.setVisibility(View.GONE);
        }
        commonPagerTitleView.setContentView(layout);
        // Measured after setText so the width matches this tab's title; the tab is that width plus
        // 20dp wide and 40dp tall.
        float width = TextViewUtil.measureTextWidth(titleView);
        LayoutHelper.getInstance().setSize(layout, (int)width+DensityUtils.dp2px(20), DensityUtils.dp2px(40));
        commonPagerTitleView.setOnPagerTitleChangeListener(new PlanTitleChangeListener(this, titleView, context));
        commonPagerTitleView.setOnClickListener(new PlanTabClickListener(this, index));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Supplies no indicator view; the selected tab is marked only by the title restyling in
        // PlanTitleChangeListener.
        return null;
    }
}
