/*
 * Click handler for the second course-ware option. It stores type 2 on its row and repaints that
 * row's holder, so only the second marker icon is visible.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class PptCourseWareClickListener implements View.OnClickListener {
    final CreateCourseRow.CreateCourseHolder holder;
    final CreateCourseRow row;

    PptCourseWareClickListener(CreateCourseRow row, CreateCourseRow.CreateCourseHolder createCourseHolder) {
        this.row = row;
        this.holder = createCourseHolder;
    }

    @Override
    public void onClick(View v) {
        this.row.courseWareType = 2;
        CreateCourseRow.refreshCourseWareViews(this.row, this.holder);
    }
}
