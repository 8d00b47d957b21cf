/*
 * Builds one learn-axis card for a book: a horizontal line chart plus tap targets for the ranking,
 * the wrong-question card and a full chart dialog. createView inflates the card and passes it to
 * bindChart, which wires each target to a small listener holding this adapter and the book or
 * chart data. On each getView, a deferred task is queued for every stored expandable layout.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.HashMap;
import java.util.Map;

public class LearnAxisDetailAdapter extends BaseRow<LearnAxisAcitivityBean> {

    /**
     * Read by ExpandRunnable; a key that is absent or false leaves its layout untouched.
     */
    Map<String, Boolean> expandStates = new HashMap<>();
    Map<String, ExpandableLayout> expandLayouts = new HashMap<>();

    public LearnAxisDetailAdapter(Context context, LearnAxisAcitivityBean d) {
        super(context, d);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Expansion goes through MainThread.post2 rather than being applied inline; an empty map
        // posts nothing.
        for (String key : expandLayouts.keySet()) {
            ExpandableLayout expandableLayout = expandLayouts.get(key);
            final ExpandRunnable expandRun = new ExpandRunnable(this, key, expandableLayout);
            MainThread.post2(expandRun);

        }

        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        LearnAxisAcitivityBean axisBean = getData();
        LineChartData lineChartData = axisBean.getData();

        View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_detail_page_learn_axis);
        // The group object must be a book, or the cast throws. A null group passes through as a
        // null book, which the rank and wrong-card listeners report as an error.
        bindChart(view, lineChartData, (Table_chinese_book)axisBean.getGroupObj());
        return view;
    }

    private void bindChart(View axisView, LineChartData lineChartData, final Table_chinese_book book) {

        ViewGroup linearLayout = (ViewGroup) axisView.findViewById(R.id.llChineseDetailPageLearn);
        // Spacing is converted from dp so it scales with screen density.
        int padding = DensityUtils.dpToPx(5);
        int paddingLeft = DensityUtils.dpToPx(25);

        LineChartView lineChartView = new LineChartView(getContext());
        lineChartView.setPadding(paddingLeft, 0, padding, 0);
        lineChartView.setInteractive(false);
        lineChartView.setSelectedPoint(0); //设置选中点
        lineChartView.setChartData(lineChartData);

        linearLayout.addView(lineChartView);
        // Tagging the chart on the card lets LearnAxisSectionAdapter find it later to animate it.
        axisView.setTag(R.id.Math_List_LearnAxis_ChartView, lineChartView);

        // Width grows with the number of points: 80 dp per value plus two extra slots. For
        // example, 5 values give 7 × 80 = 560 dp, at a fixed height of 200 dp.
        LayoutHelper.getInstance().setSize(lineChartView, (lineChartData.getValues().size() + 2) *DensityUtils.dpToPx(80), DensityUtils.dpToPx(200));

        lineChartView.setLineChartOnValueSelectListener(new ChartPointSelectListener(this));

        FrameLayout flLearnAxis = (FrameLayout) axisView.findViewById(R.id.flLearnAxis);
        FrameLayout flWrong = (FrameLayout) axisView.findViewById(R.id.flWrong);
        FrameLayout flCup = (FrameLayout) axisView.findViewById(R.id.flCup);
        flCup.setOnClickListener(new BookRankClickListener(this, book));
        TextView cupRule = (TextView) axisView.findViewById(R.id.tvCupRule);

        flWrong.setOnClickListener(new WrongBookClickListener(this, book));

        flLearnAxis.setOnClickListener(new ChartDataClickListener(this, lineChartData));


    }


}
