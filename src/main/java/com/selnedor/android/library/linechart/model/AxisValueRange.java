/*
 * Mutable rectangle in data units with y growing upward; for x from 0 to 10 and y from 20 to 80,
 * width is 10 and height 60. Copying from null changes nothing.
 */
package com.selnedor.android.library.linechart.model;

/**
 * 坐标轴的数据范围：x 从 left 到 right，y 从 bottom 到 top
 */
public class AxisValueRange {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public void set(AxisValueRange range) {
        if (range == null) {
            return;
        }
        left = range.left;
        top = range.top;
        right = range.right;
        bottom = range.bottom;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return top - bottom;
    }
}
