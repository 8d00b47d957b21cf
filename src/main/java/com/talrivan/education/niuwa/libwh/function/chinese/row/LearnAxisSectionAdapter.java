/*
 * Shows a white section that stacks one learn-axis card per bean, each built by a short-lived
 * LearnAxisDetailAdapter. Items may arrive before or after the view is bound, so both setItems and
 * getView call refreshItems. It rebuilds the cards only when a holder exists, items are non-null
 * and needsRefresh is set. setAnimFloat drives the first card's progress bars, expandable layout
 * and chart.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.Collection;
import java.util.List;

public class LearnAxisSectionAdapter extends BaseRow<String> {
    List<LearnAxisAcitivityBean> items;
    /**
     * Holder of the most recently bound view, shared by refreshItems, addSection and setAnimFloat.
     */
    SectionHolder holder;
    /**
     * Set by setItems and cleared on rebuild, so repeated binds do not recreate the cards for the
     * same list.
     */
    boolean needsRefresh;

    public LearnAxisSectionAdapter(Context context, int theme) {
        super(context, "", theme);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_section_learn_axis, null);
        SectionHolder holder = new SectionHolder();
        holder.axisLayout = (LinearLayout) holder.findView(view, R.id.llAxis);
        view.setTag(holder);

        view.setBackgroundColor(Color.WHITE);
        view.findViewById(R.id.line1).setBackgroundColor(getContext().getResources().getColor(R.color.green_line));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is remembered on each bind, so items set before binding can be laid out now.
        holder = (SectionHolder) convertView.getTag();
        refreshItems();
        return convertView;
    }

    public void setItems(List<LearnAxisAcitivityBean> items) {
        needsRefresh = true;
        this.items = items;
        // If no view has been bound yet, this call does nothing and the flag stays set for the
        // first getView.
        refreshItems();
    }

    private void refreshItems() {
        if (holder != null) {
            if (items != null) {
                if (needsRefresh) {
                    needsRefresh = false;
                    // Old cards are removed first, so a new list replaces the cards rather than
                    // adding to them.
                    holder.axisLayout.removeAllViews();

                    for (LearnAxisAcitivityBean activityBean : items) {
                        addSection(activityBean.getData(), activityBean.getGroupName(), activityBean.getCreateTime(), activityBean);
                    }
                }
            }
        }
    }

    private void addSection(LineChartData lineChartData, String title, long createTime, LearnAxisAcitivityBean activityBean) {
        LearnAxisDetailAdapter axisAdapter = new LearnAxisDetailAdapter(getContext(), activityBean);
        // The detail adapter is a local, but the listeners on its card keep referring to it.
        View axisView = axisAdapter.createView(holder.axisLayout, 0);
        holder.axisLayout.addView(axisView);
    }

    public void setAnimFloat(float value) {
        // Does nothing until holder has been set by a bind.
        if (holder != null && holder.axisLayout.getChildCount() > 0) {
            View firstView = holder.axisLayout.getChildAt(0);
            LineChartView lineChartView = (LineChartView) firstView.getTag(R.id.Math_List_LearnAxis_ChartView);
            // Either tag may be absent; both are null-checked before use.
            ExpandableLayout expandableLayout = (ExpandableLayout) firstView.getTag(R.id.Math_List_LearnAxis_ExpandLayout);
            LinearLayout courseLayout = (LinearLayout) firstView.findViewById(R.id.llCourse);
            Collection<LongRectProgressView> progressViews = ActivityUtils.ViewFinder.findChildrenOfType(courseLayout, LongRectProgressView.class);
            for (LongRectProgressView progressView : progressViews) {
                progressView.setAnimFloat(value);
            }

            // Expands the layout only once; later calls find it expanded and skip this step.
            if (expandableLayout != null && !expandableLayout.isExpanded()) {
                expandableLayout.expand();
            }

            if (lineChartView != null) {
                lineChartView.setAnimValue(value);
            }
        }
    }

    private class SectionHolder extends BaseRow.ViewHolder {
        LinearLayout axisLayout;
    }
}
