/*
 * Records a tracked add-plan click, then opens a CustomPlanDialog whose confirm and cancel buttons
 * lead back into this listener's HomeworkActivity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.dialog.CustomPlanDialog;

class AddPlanClickListener implements View.OnClickListener {
    final HomeworkActivity activity;

    AddPlanClickListener(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("添加计划");
        // Both button listeners hold this instance and reach the activity through its activity
        // field. The dialog is shown with a null tag.
        CustomPlanDialog.newInstance(new AddPlanConfirmClickListener(this), new AddPlanCancelClickListener(this))
                .show(this.activity.getDialogFragmentManager(), null);
    }
}
