/*
 * Holds the points of one line chart together with the selection, axis range and styling values.
 * setValues always stores a fresh copy. The selected index is checked only when the list is
 * replaced and when the selected point is read. Every style field is a plain value with a default.
 */
package com.selnedor.android.library.linechart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图的数据和样式；半径、线宽单位为 dp
 */
public class LineChartData {
    private ArrayList<PointValue> values = new ArrayList<>();
    private AxisValueRange axisValueRange = new AxisValueRange();
    /**
     * -1 means no selection; setSelectedPointIndex stores any value unchecked, so readers need
     * getSelectedPoint or their own bounds check.
     */
    private int selectedPointIndex = -1;

    /**
     * Colors are ARGB ints; the top byte 0xff of 0xff21c393 is the alpha, so it is fully opaque.
     */
    private int lineColor = 0xff21c393;
    /**
     * Widths and radii are in dp and need converting to pixels, for example with
     * ChartUtils.dpToPx: 2 dp at density 3 gives 6 px.
     */
    private int lineStrokeWidth = 2;
    private int areaTransparency = 64;
    /**
     * 折线下阴影填充到的 y 值
     */
    private float baseValue;

    private int pointColor = 0xff21c393;
    private int pointRadius = 4;
    /**
     * Same color bits as pointColor but with alpha 0x40, which is 64 of 255, so roughly a quarter
     * opaque.
     */
    private int pointSecondColor = 0x4021c393;
    private int pointSecondRadius = 10;
    private int pointSecondStrokeWidth = 2;

    /**
     * showTarget defaults to false and targetText to null until they are set.
     */
    private boolean showTarget;
    private float targetValue;
    private String targetText;
    private int targetColor = 0xff21c393;
    private float targetLineStrokeWidth = 1;
    private boolean scrollToMoveChart = true;

    public ArrayList<PointValue> getValues() {
        return values;
    }

    public void setValues(List<PointValue> values) {
        // The copy keeps later edits to the caller's list from reaching the chart; null becomes an
        // empty list.
        this.values = values == null ? new ArrayList<PointValue>() : new ArrayList<>(values);
        // A selection past the end of the new list is dropped: selected index 7 with 5 new values
        // becomes -1, while index 2 is kept.
        if (selectedPointIndex >= this.values.size()) {
            selectedPointIndex = -1;
        }
    }

    /**
     * 要画出的点
     */
    public ArrayList<PointValue> getDrawValues() {
        // Returns the same live list as getValues, not a copy.
        return values;
    }

    public int getSelectedPointIndex() {
        return selectedPointIndex;
    }

    public void setSelectedPointIndex(int selectedPointIndex) {
        this.selectedPointIndex = selectedPointIndex;
    }

    /**
     * 选中的点；没有选中或下标越界时为 null
     */
    public PointValue getSelectedPoint() {
        // Both bounds are checked because setSelectedPointIndex accepts any value.
        if (selectedPointIndex < 0 || selectedPointIndex >= values.size()) {
            return null;
        }
        return values.get(selectedPointIndex);
    }

    public AxisValueRange getAxisValueRange() {
        return axisValueRange;
    }

    public void setAxisValueRange(AxisValueRange axisValueRange) {
        this.axisValueRange = axisValueRange;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineStrokeWidth() {
        return lineStrokeWidth;
    }

    public void setLineStrokeWidth(int lineStrokeWidth) {
        this.lineStrokeWidth = lineStrokeWidth;
    }

    public int getAreaTransparency() {
        return areaTransparency;
    }

    public void setAreaTransparency(int areaTransparency) {
        this.areaTransparency = areaTransparency;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public void setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
    }

    public int getPointSecondColor() {
        return pointSecondColor;
    }

    public void setPointSecondColor(int pointSecondColor) {
        this.pointSecondColor = pointSecondColor;
    }

    public int getPointSecondRadius() {
        return pointSecondRadius;
    }

    public void setPointSecondRadius(int pointSecondRadius) {
        this.pointSecondRadius = pointSecondRadius;
    }

    public int getPointSecondStrokeWidth() {
        return pointSecondStrokeWidth;
    }

    public void setPointSecondStrokeWidth(int pointSecondStrokeWidth) {
        this.pointSecondStrokeWidth = pointSecondStrokeWidth;
    }

    public boolean isShowTarget() {
        return showTarget;
    }

    public void setShowTarget(boolean showTarget) {
        this.showTarget = showTarget;
    }

    public float getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(float targetValue) {
        this.targetValue = targetValue;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public int getTargetColor() {
        return targetColor;
    }

    public void setTargetColor(int targetColor) {
        this.targetColor = targetColor;
    }

    public float getTargetLineStrokeWidth() {
        return targetLineStrokeWidth;
    }

    public void setTargetLineStrokeWidth(float targetLineStrokeWidth) {
        this.targetLineStrokeWidth = targetLineStrokeWidth;
    }

    public boolean isScrollToMoveChart() {
        return scrollToMoveChart;
    }

    public void setScrollToMoveChart(boolean scrollToMoveChart) {
        this.scrollToMoveChart = scrollToMoveChart;
    }
}
