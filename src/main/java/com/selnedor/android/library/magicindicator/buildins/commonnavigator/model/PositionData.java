/*
 * Holds one title's outer bounds and the bounds of its content, which indicators read to size and
 * place themselves.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator.model;

/**
 * 一个标题在导航栏中的位置：整个标题的边界和其中内容（文字）的边界
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        // Integer division rounds down: left 10 and right 25 give width 15 and center 17.
        return left + width() / 2;
    }
}
