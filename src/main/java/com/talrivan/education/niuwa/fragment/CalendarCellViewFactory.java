/*
 * Supplies FlexibleCalendarView with day cells and week-header cells for ScoreCalendarFragment. It
 * reuses a recycled convertView when the calendar passes one and otherwise inflates a fresh cell
 * from the fragment's activity.
 */
package com.talrivan.education.niuwa.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.calendar.flexiblecalendar.view.BaseCellView;
import com.selnedor.android.library.calendar.flexiblecalendar.view.SquareCellView;
import com.talrivan.education.niuwa.R;

class CalendarCellViewFactory implements FlexibleCalendarView.CalendarView {
  final ScoreCalendarFragment owner;

  CalendarCellViewFactory(ScoreCalendarFragment owner) {
    this.owner = owner;
  }

  @Override
  public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType, int year, int month, int day) {
    BaseCellView cellView = (BaseCellView)convertView;
    // Inflating with a null parent returns the layout's root itself, which must be a BaseCellView
    // for the cast to hold.
    return cellView == null
        ? (BaseCellView)LayoutInflater.from(this.owner.getActivity()).inflate(R.layout.calendar3_date_cell_view, (ViewGroup)null) : cellView;
  }

  @Override
  public BaseCellView getWeekCellView(int position, View convertView, ViewGroup parent, int dayOfWeek, String defaultValue) {
    BaseCellView cellView = (BaseCellView)convertView;
    // The week layout's root must be a SquareCellView; a recycled view is returned as it is,
    // without that cast.
    return cellView == null
        ? (SquareCellView)LayoutInflater.from(this.owner.getActivity()).inflate(R.layout.calendar3_week_cell_view, (ViewGroup)null) : cellView;
  }
}
