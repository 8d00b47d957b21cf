/*
 * A click handler that moves the activity's calendarView back by one month. It ignores which view
 * was clicked.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class HistoryPlanPrevClickListener implements View.OnClickListener {
    final HistoryPlanActivity activity;

    HistoryPlanPrevClickListener(HistoryPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendarView.moveToPreviousMonth();
    }
}
