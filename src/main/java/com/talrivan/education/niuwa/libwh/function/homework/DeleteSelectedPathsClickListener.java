/*
 * Removes a given list of picked path entries from the homework, saves the homework back into that
 * day's plan, then leaves the screen.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.List;

class DeleteSelectedPathsClickListener implements View.OnClickListener {
    final HomeworkImageAndAudioPickActivity activity;
    final List pathList;

    DeleteSelectedPathsClickListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity, List list) {
        this.activity = homeworkImageAndAudioPickActivity;
        this.pathList = list;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The list is raw, so each element is cast to PathUrlBean. Any other element type fails
        // with ClassCastException.
        for (PathUrlBean pathUrlBean : (List<PathUrlBean>) this.pathList) {
            this.activity.homework.removePathUrlBean(pathUrlBean);
        }
        // The save runs once, after every removal and before onBackPressed.
        HomeworkPlanManager.getInstance().updateItemInDaily(this.activity.morningId, this.activity.homework);
        this.activity.onBackPressed();
    }
}
