/*
 * Click listener that moves the fragment's shared calendarView to the next month.
 */
package com.talrivan.education.niuwa.fragment;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
  final ScoreCalendarFragment owner;

  NextMonthClickListener(ScoreCalendarFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.calendarView.moveToNextMonth();
  }
}
