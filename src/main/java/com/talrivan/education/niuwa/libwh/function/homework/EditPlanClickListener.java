/*
 * Records a tracked edit-plan click on the homework screen and starts EditHomeworkActivity from
 * it.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class EditPlanClickListener implements View.OnClickListener {
    final HomeworkActivity activity;

    EditPlanClickListener(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("编辑计划");
        // The fixed value 151 is passed unchanged to start, together with the base activity.
        EditHomeworkActivity.start(this.activity.asBaseActivity(), 151);
    }
}
