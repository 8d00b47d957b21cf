/*
 * Moves the week pager back one page from its offset position when the previous-week button is
 * clicked. The pager's page-selected handling then relabels the header.
 */
package com.talrivan.education.niuwa.libwh.function.test.weekcalendar;

import android.view.View;

class PreviousWeekClickListener implements View.OnClickListener {
    final WeekCalendarAdapter outerAdapter;
    final WeekCalendarAdapter.WeekViewHolder holder;
    PreviousWeekClickListener(WeekCalendarAdapter outerAdapter, WeekCalendarAdapter.WeekViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.viewPager.setCurrentItem(holder.viewPager.getOffsetPosition() - 1);
    }
}
