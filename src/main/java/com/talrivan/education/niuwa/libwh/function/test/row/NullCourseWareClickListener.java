/*
 * Click handler for the first course-ware option. It stores type 1 on its row and repaints that
 * row's holder, so only the first marker icon is visible.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class NullCourseWareClickListener implements View.OnClickListener {
    final CreateCourseRow.CreateCourseHolder holder;
    final CreateCourseRow row;

    NullCourseWareClickListener(CreateCourseRow row, CreateCourseRow.CreateCourseHolder createCourseHolder) {
        this.row = row;
        this.holder = createCourseHolder;
    }

    @Override
    public void onClick(View v) {
        this.row.courseWareType = 1;
        CreateCourseRow.refreshCourseWareViews(this.row, this.holder);
    }
}
