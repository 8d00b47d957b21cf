/*
 * Positive button of the grade popup. It calls syncBackward before refresh on the filter row's
 * data.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

class GradeFilterPositiveListener implements View.OnClickListener {
    GradeFilterPositiveListener(GradeFilterClickListener row){
        this.row=row;
    }
    final GradeFilterClickListener row;
    @Override
    public void onClick(View v) {
        row.row.getData().syncBackward();
        row.row.getData().refresh();
    }
}
