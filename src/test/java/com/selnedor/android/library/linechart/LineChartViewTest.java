/*
 * Builds a LineChartView of three points with x from 0 to 2 in a 300 by 200 view, then taps it to
 * check selection. The halo radius of 10 set on the data insets the plot on both sides. The tap
 * tests convert that radius with the display density the same way, so their x positions line up
 * with the chart's own mapping. The selection lives on the chart data, where getSelectedPointIndex
 * and getSelectedPoint read it, and the listener hears each new selection.
 */
package com.selnedor.android.library.linechart;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selnedor.android.library.linechart.listener.ValueSelectionListener;
import com.selnedor.android.library.linechart.model.AxisValueRange;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.library.linechart.model.PointValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Chart value mapping: a point's x is mapped into the plot (inset by the halo radius), a tap
 * selects the point whose column holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class LineChartViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private LineChartView chartWithThreePoints() {
        List<PointValue> values = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Point i has x = i and y = 50 + i. Its last argument is the data that selection later
            // returns, for example "score0" for the first point.
            values.add(new PointValue(i, 50 + i, "u" + i, "t" + i, "分", "score" + i));
        }
        LineChartData data = new LineChartData();
        data.setValues(values);
        data.setPointSecondRadius(10);
        AxisValueRange range = new AxisValueRange();
        range.left = 0;
        range.right = 2;
        range.top = 150;
        // A y range of -20 to 150 holds all three y values, 50 to 52, inside the plot.
        range.bottom = -20;
        data.setAxisValueRange(range);

        LineChartView chart = new LineChartView(context);
        // The selection is set before any data exists. The first test checks that it is still
        // applied once the data arrives.
        chart.setSelectedPoint(0);
        chart.setChartData(data);
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 200);
        return chart;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 10 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void selectionSetBeforeTheDataAppliesToIt() {
        LineChartView chart = chartWithThreePoints();

        assertEquals("score0", chart.getChartData().getSelectedPoint().getData());
    }

    @Test
    public void tapSelectsThePointWhoseColumnHoldsIt() {
        LineChartView chart = chartWithThreePoints();
        float density = context.getResources().getDisplayMetrics().density;
        // The dp-to-px conversion rounds to the nearest pixel. At density 1 the inset is 10, the
        // plot spans 10 to 290 and its middle is 150.
        int inset = (int) (10 * density + 0.5f);
        // Plot runs from inset to 300 - inset, so x = 1 of 0..2 is at its middle.
        float middle = inset + (300 - 2 * inset) / 2f;
        final List<Object> selected = new ArrayList<>();
        chart.setLineChartOnValueSelectListener(new ValueSelectionListener() {
            @Override
            public void onValueSelected(int position, PointValue selectedPoint) {
                selected.add(position);
                selected.add(selectedPoint);
            }
        });

        // Moving 20 px right of point 1 stays well short of point 2, which is 140 px further at
        // density 1, so the tap falls in point 1's column.
        tap(chart, middle + 20, 100);

        assertEquals(1, selected.get(0));
        assertSame(chart.getChartData().getValues().get(1), selected.get(1));
        assertEquals(1, chart.getChartData().getSelectedPointIndex());
    }

    @Test
    public void tapOutsideEveryColumnSelectsNothing() {
        LineChartView chart = chartWithThreePoints();
        final List<Integer> selected = new ArrayList<>();
        chart.setLineChartOnValueSelectListener(new ValueSelectionListener() {
            @Override
            public void onValueSelected(int position, PointValue selectedPoint) {
                selected.add(position);
            }
        });

        // x = -60 is left of the view, beyond even the first point's column. The listener is not
        // called, and the selection made before the data stays at 0.
        tap(chart, -60, 100);

        assertEquals(0, selected.size());
        assertEquals(0, chart.getChartData().getSelectedPointIndex());
    }
}
