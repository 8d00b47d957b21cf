/*
 * Click handler for the third course-ware option. It stores type 3 on its row and repaints that
 * row's holder, so only the third marker icon is visible.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class VideoCourseWareClickListener implements View.OnClickListener {
    final CreateCourseRow.CreateCourseHolder holder;
    final CreateCourseRow row;

    VideoCourseWareClickListener(CreateCourseRow row, CreateCourseRow.CreateCourseHolder createCourseHolder) {
        this.row = row;
        this.holder = createCourseHolder;
    }

    @Override
    public void onClick(View v) {
        this.row.courseWareType = 3;
        CreateCourseRow.refreshCourseWareViews(this.row, this.holder);
    }
}
