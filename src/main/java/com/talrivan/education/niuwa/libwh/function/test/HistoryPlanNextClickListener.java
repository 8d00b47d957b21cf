/*
 * A click handler that moves the activity's calendarView forward by one month. It ignores which
 * view was clicked.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class HistoryPlanNextClickListener implements View.OnClickListener {
    final HistoryPlanActivity activity;

    HistoryPlanNextClickListener(HistoryPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendarView.moveToNextMonth();
    }
}
