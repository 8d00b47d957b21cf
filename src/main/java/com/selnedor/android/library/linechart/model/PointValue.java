/*
 * A chart point whose x alone can be changed later through setX. getUnit turns a null unit into an
 * empty string, so text joined from y and the unit never shows the word null. data is an arbitrary
 * caller object carried along untouched.
 */
package com.selnedor.android.library.linechart.model;

/**
 * 折线上的一个点：x、y 为数据坐标，bottomText 画在 x 轴下方，topText 和 y + unit 画在选中气泡里，
 * data 是点对应的业务对象
 */
public class PointValue {
    private float x;
    private float y;
    private String bottomText;
    private String topText;
    private String unit;
    private Object data;

    public PointValue(float x, float y, String bottomText, String topText, String unit, Object data) {
        this.x = x;
        this.y = y;
        this.bottomText = bottomText;
        this.topText = topText;
        this.unit = unit;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getTopText() {
        return topText;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public Object getData() {
        return data;
    }
}
