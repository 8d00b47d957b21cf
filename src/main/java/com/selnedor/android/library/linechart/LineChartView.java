/*
 * Custom view that hands measuring and drawing to a ChartRenderer and turns touches into point
 * selection. Size changes push bounds and then the axis range into the renderer, setChartData
 * recalculates the axis range, and onDraw only delegates. The selected index is kept both in
 * selectedPoint and in the data object, so a selection made before data arrives carries over to
 * the next data set.
 */
package com.selnedor.android.library.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnedor.android.library.linechart.listener.ValueSelectionListener;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.library.linechart.model.PointValue;
import com.selnedor.android.library.linechart.renderer.ChartRenderer;

/**
 * 折线图：由 ChartRenderer 按 LineChartData 绘制。点击某点所在的竖条即选中该点并回调监听；
 * 可交互时手指滑过的点也会被选中。
 */
public class LineChartView extends View {

    private final ChartRenderer renderer;
    private LineChartData chartData = new LineChartData();
    private ValueSelectionListener valueSelectListener;
    private boolean interactive = true;
    /**
     * 设置数据前先设的选中点，设置数据时生效
     */
    private int selectedPoint = -1;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new ChartRenderer(this);
    }

    public LineChartData getChartData() {
        return chartData;
    }

    public void setChartData(LineChartData chartData) {
        // Null becomes an empty LineChartData, so later calls never see a null data object.
        this.chartData = chartData != null ? chartData : new LineChartData();
        // Reapplies a remembered selection, because a newly supplied data object carries its own
        // index.
        if (selectedPoint >= 0) {
            this.chartData.setSelectedPointIndex(selectedPoint);
        }
        renderer.updateAxisRange();
    }

    public void setSelectedPoint(int index) {
        selectedPoint = index;
        chartData.setSelectedPointIndex(index);
        // postInvalidate may be called from any thread, so the selection can be changed off the UI
        // thread.
        postInvalidate();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setLineChartOnValueSelectListener(ValueSelectionListener listener) {
        this.valueSelectListener = listener;
    }

    /**
     * 动画进度，点的高度按此比例缩放（0 到 1）
     */
    public void setAnimValue(float value) {
        // Each progress value goes to the renderer and triggers a redraw, so an animator can call
        // this repeatedly.
        renderer.setZoom(value);
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderer.updateBounds(w, h, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        renderer.updateAxisRange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.draw2(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (interactive) {
                    renderer.selectPointAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A negative index means the lift point hit no point; otherwise the index is
                // remembered, stored in the data, redrawn and reported with its PointValue.
                int index = renderer.findPointIndex(event.getX(), event.getY());
                if (index >= 0) {
                    selectedPoint = index;
                    chartData.setSelectedPointIndex(index);
                    postInvalidate();
                    if (valueSelectListener != null) {
                        PointValue point = chartData.getValues().get(index);
                        valueSelectListener.onValueSelected(index, point);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
