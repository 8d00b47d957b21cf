/*
 * Builds a tabbed pager row for a plan: the first tab has a fixed overview label, a placeholder
 * EmptyPlanBean and a RowFragment over the whole plan, followed by one tab per child plan named by
 * its question type. The lists go to PlanTabPagerAdapter, whose view is created, bound at once and
 * returned as this row's view.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.function.test.fragment.RowFragment;

import java.util.ArrayList;
import java.util.List;

public class PlanPagerAdapter extends BaseRow<AbstractPlan> {

    /**
     * Height cap in pixels handed to the inner pager row, converted from 550 dp.
     */
    public static final int maxHeight = DensityUtils.dp2px(300 + 250);

    public PlanPagerAdapter(Context context, AbstractPlan o, int layout) {
        super(context, o, layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Nothing is bound here; createView already binds the inner row before returning it.
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {

        // The three lists stay aligned by index, with entry i in each describing the same tab, so
        // a plan with 2 children yields 3 entries in each.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> sources = new ArrayList<>();
        ArrayList<AbstractPlan> plans = new ArrayList<>();

        sources.add("能力总览");
        plans.add(new AbstractPlan.EmptyPlanBean());
        fragments.add(RowFragment.newInstance(2, getData()));

        // getChilds must return a non-null list; an empty one leaves only the overview tab.
        List<AbstractPlan> list = getData().getChilds();
        for (AbstractPlan plan : list) {
            sources.add(plan.getQuestionType());
            plans.add(plan);
            fragments.add(RowFragment.newInstance(4, plan));
        }

        // The inner row takes this row's view type, which it also uses as the pager id.
        PlanTabPagerAdapter pagerAdapter = new PlanTabPagerAdapter(getContext(), fragments, sources, plans, getIndex(), maxHeight);

        // Binding position 0 right after creation means the returned view is already filled; the
        // parent passed to getView is null.
        View row = pagerAdapter.createView(parent, 0);
        pagerAdapter.getView(0, row, null);

        return row;
    }

}
