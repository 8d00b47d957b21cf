/*
 * Submit button on the homework screen. It records a tracked click, then hands off to
 * submitOrAddParent on the activity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class HomeworkSubmitClickListener implements View.OnClickListener {
    final HomeworkActivity activity;

    HomeworkSubmitClickListener(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Tracking comes first, so the click is recorded whatever the submit does next.
        TrackManager.getInstance().trackClick("上报作业");
        this.activity.submitOrAddParent();
    }
}
