/*
 * Builds the weekday header cells for the week calendar. It reuses a recycled cell when one is
 * given and otherwise inflates a new one with the row's inflater.
 */
package com.talrivan.education.niuwa.libwh.function.test.weekcalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.calendar.flexiblecalendar.view.BaseCellView;
import com.talrivan.education.niuwa.libwh.R;

class WeekCellViewFactory implements FlexibleCalendarView.CalendarView {
    final WeekCalendarAdapter outerAdapter;

    WeekCellViewFactory(WeekCalendarAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public BaseCellView getCellView(int cellPosition, View convertView, ViewGroup parent, int weekOfMonth, int weekOfYear, int month, int year) {
        return null;
    }

    @Override
    public BaseCellView getWeekCellView(int cellPosition, View convertView, ViewGroup parent, int dayOfWeek, String dayOfWeekLabel) {

        BaseCellView cellView = (BaseCellView) convertView;
        if (cellView == null) {
            LayoutInflater inflater = outerAdapter.getInflater();
            cellView = (BaseCellView) inflater.inflate(R.layout.calendar4_week_cell_view, null);
        }

        TextView textView = (TextView) cellView.findViewById(R.id.tvWeek);
        // 0x00000000 is fully transparent in ARGB, which clears any background left on a reused
        // cell.
        textView.setBackgroundColor(0x00000000);


        // Show only the second character of labels with two or more characters
        if (dayOfWeekLabel.length() >= 2) {

            // For a three-character label "ABC" this shows "B". A one-character label is shown
            // whole.
            textView.setText(dayOfWeekLabel.substring(1, 2));

        } else {

            textView.setText(dayOfWeekLabel);
        }

        return cellView;
    }
}
