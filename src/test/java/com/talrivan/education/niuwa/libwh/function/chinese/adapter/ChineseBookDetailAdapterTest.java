/*
 * Builds the book detail adapter on a bare RecyclerView with no activity, adds its learning-axis
 * row, and drives that row like a list would: inflate the section, bind it at position 0, give it
 * one chart entry, then move the animation halfway. It then checks that the first axis view inside
 * the section holds a LineChartView as the first child of its chart frame, and that this very view
 * is also kept as a tag on the axis view.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.row.LearnAxisSectionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The book detail's learning-axis section as ChineseBookDetailActivity fills it: bound, then given
 * one book's chart, then animated.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseBookDetailAdapterTest {

    @Test
    public void animatingTheAxisReachesTheFirstBooksChart() {
        ChineseBookDetailAdapter adapter = new ChineseBookDetailAdapter(RuntimeEnvironment.getApplication(),
                new RecyclerView(RuntimeEnvironment.getApplication()));
        // The row is fetched only after addLearnAxis, which is the order the adapter is used in
        // here.
        adapter.addLearnAxis();
        LearnAxisSectionAdapter row = adapter.getLearnAxisRow();
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Creating the view and then binding that same view at position 0 is what a recycler does
        // for a fresh row.
        View section = row.createView(parent, 0);
        row.getView(0, section, parent);
        // The chart entry arrives only after binding, so the chart checked below has to come from
        // the animation step.
        row.setItems(Collections.singletonList(
                new LearnAxisAcitivityBean(new LineChartData(), "语文", 0L, new Table_chinese_book())));

        // 0.5f is a fraction partway through the animation, not its start or end.
        row.setAnimFloat(0.5f);

        View axisView = ((ViewGroup) section.findViewById(R.id.llAxis)).getChildAt(0);
        ViewGroup chartFrame = (ViewGroup) axisView.findViewById(R.id.llChineseDetailPageLearn);
        // assertSame checks identity: the tag must point at the view placed in the frame, not at
        // an equal one.
        assertSame(chartFrame.getChildAt(0), axisView.getTag(R.id.Math_List_LearnAxis_ChartView));
        assertSame(LineChartView.class, chartFrame.getChildAt(0).getClass());
    }
}
