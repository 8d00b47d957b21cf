/*
 * Click handler for the pinned history-record row. It reaches ChineseListActivity through the
 * updater and its loader, then opens LearnAxisActivity with request code 152, which
 * onActivityResult turns into an axis refresh.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.view.View;

import com.draralia.module.common.activity.LearnAxisActivity;

/**
 * Click listener for history record row: opens LearnAxisActivity.
 */
class AxisRecordClickListener implements View.OnClickListener {
    final CourseListAxisUpdater owner;

    AxisRecordClickListener(CourseListAxisUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LearnAxisActivity.start(new int[]{4}, false, owner.owner.activity.asBaseActivity(), 152);
    }
}
