/*
 * Banner adapter variant that keeps the list of plans so its tab title adapter can read them. The
 * fragments, titles, type and learn type go to the parent unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.function.test.row.BannerRowAdapter;

import java.util.List;

/**
 * Pager adapter whose tabs are built from plans; plans has to line up index by index with titles,
 * since the title adapter reads both by the same index.
 */
public class PlanTabPagerAdapter extends BannerRowAdapter {
    /**
     * Stored as given, not copied, so later changes to the caller's list show through.
     */
    List<AbstractPlan> plans;
    public PlanTabPagerAdapter(Context context, List<Fragment> fragments, List<String> titles, List<AbstractPlan> plans, int type, int learnType) {
        super(context, fragments, titles, type, learnType);
        this.plans = plans;
    }
    @Override
    protected CommonNavigatorAdapter createIndicatorAdapter() {
        // The indicator background is set to white each time the indicator adapter is created.
        holder.indicator.setBackgroundColor(Color.WHITE);
        // The title adapter receives this pager adapter, and through it reaches plans and the
        // parent's titles.
        return new PlanTitleAdapter(this);
    }
}
