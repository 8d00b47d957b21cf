/*
 * Click listener that moves the fragment's shared calendarView to the previous month.
 */
package com.talrivan.education.niuwa.fragment;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener {
  final ScoreCalendarFragment owner;

  PreviousMonthClickListener(ScoreCalendarFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.calendarView.moveToPreviousMonth();
  }
}
