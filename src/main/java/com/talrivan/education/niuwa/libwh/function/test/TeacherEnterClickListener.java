/*
 * A click handler that shows the current step and only then increments step. So the first click
 * shows step 0 and leaves step at 1.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class TeacherEnterClickListener implements View.OnClickListener {
    final TeacherEnterActivity activity;

    TeacherEnterClickListener(TeacherEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStep();
        activity.step++;
    }
}
