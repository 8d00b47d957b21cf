/*
 * List row that draws a learning-axis line chart from the row's bean and tracks expandable layouts
 * by id. createView inflates the layout once, adds a non-interactive line chart sized to the
 * number of points and hooks a value-select listener back to the row. It also hides three overlay
 * frames. getView binds nothing itself: for each stored layout it posts an ExpandRunnable with the
 * row, the id and the layout, so state is shared through the row's two maps.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.cache.ThemeResources;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Row for the learning-axis chart; remembers which expandable layouts were open so they can be
 * reopened after rebinding.
 */
public class LearnAxisChartRow extends BaseRow<LearnAxisAcitivityBean> {
    /**
     * Per-id flags kept on the row, so they persist across getView calls while the views come and
     * go.
     */
    Map<String, Boolean> expandStates = new HashMap<>();
    /**
     * getView walks this map, so an id without a layout entry here is never posted.
     */
    Map<String, ExpandableLayout> expandLayouts = new HashMap<>();

    public LearnAxisChartRow(Context context, LearnAxisAcitivityBean planBean) {
        super(context, planBean);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each layout is reopened in a posted runnable, so it runs after the current layout pass
        // rather than during bind.
        for (String id : this.expandLayouts.keySet()) {
            ExpandableLayout layout = this.expandLayouts.get(id);
            // Each runnable gets the row, the id and the layout, which gives it access to both
            // maps by the same id.
            MainThread.post2(new ExpandRunnable(this, id, layout));
        }
        // convertView is returned as passed, since the content was already built in createView.
        return convertView;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {

       // The chart is built once when the view is created; later binds do not redraw it.
       View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_detail_page_learn_axis);
       // getData().getData() must give a LineChartData with values, because its size sets the
       // chart width in bindChart.
       bindChart(view, getData().getData());

        return view;
    }

    private void bindChart(View convertView, LineChartData data) {

        ViewGroup llRoot = (ViewGroup) convertView.findViewById(R.id.llChineseDetailPageLearn);

        // Each call adds a new chart to llRoot, so the method runs once per inflated view, from
        // createView.
        LineChartView chartTop = new LineChartView(getContext());
        int topPadding = DensityUtils.dp2px(25);
        int leftPadding = DensityUtils.dp2px(5);
        // Despite their names, the 25dp value is the left padding and the 5dp value the right
        // padding.
        chartTop.setPadding(topPadding, 0, leftPadding, 0);
        // Touch interaction is turned off, and point 0 is marked selected from the start.
        chartTop.setInteractive(false);
        chartTop.setSelectedPoint(0);
        chartTop.setChartData(data);
        llRoot.addView(chartTop);
        int chartGap = DensityUtils.dp2px(80);
        // Width grows with the point count plus two slots, e.g. 5 points give 7 times 80dp; height
        // is fixed at 200dp.
        LayoutHelper.getInstance().setSize(chartTop, chartGap * (data.getValues().size() + 2), DensityUtils.dp2px(200));
        // The listener holds this row, so selecting a value can reach the row's state.
        chartTop.setLineChartOnValueSelectListener(new ScoreValueSelectListener(this));
        // All three frames must exist in the inflated layout. A missing id makes findViewById
        // return null, and setVisibility then throws.
        FrameLayout learnAxisLayout = (FrameLayout) convertView.findViewById(R.id.flLearnAxis);
        FrameLayout wrongLayout = (FrameLayout) convertView.findViewById(R.id.flWrong);
        FrameLayout cupLayout = (FrameLayout) convertView.findViewById(R.id.flCup);

        // The overlay layouts start hidden; the visibility callbacks show them later.
        learnAxisLayout.setVisibility(View.GONE);
        wrongLayout.setVisibility(View.GONE);
        cupLayout.setVisibility(View.GONE);
    }
}
