/*
 * Positive button of the course popup. It calls syncBackward before refresh on the filter row's
 * data.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

class CourseFilterPositiveListener implements View.OnClickListener {
    CourseFilterPositiveListener(CourseFilterClickListener row){
        this.row=row;
    }
    final CourseFilterClickListener row;
    @Override
    public void onClick(View v) {
        row.row.getData().syncBackward();
        row.row.getData().refresh();
    }
}
