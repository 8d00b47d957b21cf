/*
 * Opens the training list for the course row tapped in the filter activity's list.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;
import android.widget.AdapterView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.function.english.row.EnglishNormalRow;

class CourseFilterItemClickListener implements AdapterView.OnItemClickListener {
    final EnglishCourseFilterActivity activity;

    CourseFilterItemClickListener(EnglishCourseFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only EnglishNormalRow items carry data to open, so a tap on any other row type at that
        // position is ignored.
        BaseRow item = (BaseRow) activity.adapter.getRow(position);
        if (item instanceof EnglishNormalRow) {
            // Request code 153 is the same one this package uses to start training and the score
            // review.
            EnglishTrainListActivity.start(((EnglishNormalRow) item).getData(), activity.asBaseActivity(), 153);
        }
    }
}
