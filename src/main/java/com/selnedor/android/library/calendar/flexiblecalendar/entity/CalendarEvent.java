/*
 * Holds one color resource id per event; CircularEventCellView passes it to
 * getResources().getColor when it paints that event's dot.
 */
package com.selnedor.android.library.calendar.flexiblecalendar.entity;

/**
 * 日历某天上的一个事件，显示为一个颜色标记
 */
public class CalendarEvent {
    private final int color;

    /**
     * @param color 颜色资源 id
     */
    public CalendarEvent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
