/*
 * Receives a date picked in the week pager, writes it formatted into the row's date text and then
 * passes it to the row's outer date listener when one is set.
 */
package com.talrivan.education.niuwa.libwh.function.test.weekcalendar;

import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.function.test.c.WeekPagerAdapter;

import java.util.Date;

class WeekDateSelectListener implements WeekPagerAdapter.OnWeekSelectListener {
    final WeekCalendarAdapter outerAdapter;
    final WeekCalendarAdapter.WeekViewHolder holder;

    WeekDateSelectListener(WeekCalendarAdapter outerAdapter, WeekCalendarAdapter.WeekViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }

    @Override
    public void onDateSelected(Date date) {
        // The text is updated first, so the row shows the date even when no outer listener is set.
        holder.dateText.setText(CommonUtil.formatDate(date.getTime()));

        if (outerAdapter.dateListener != null) {
            outerAdapter.dateListener.onDateSelected(date);
        }
    }
}
