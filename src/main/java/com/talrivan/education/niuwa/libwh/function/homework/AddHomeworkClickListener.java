/*
 * Opens the add-homework dialog for the edit screen's current homework item and records a tracking
 * click; the dialog is shown through the activity's own dialog fragment manager with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.dialog.AddHomeworkDialog;

class AddHomeworkClickListener implements View.OnClickListener {
    final EditHomeworkActivity activity;

    AddHomeworkClickListener(EditHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddHomeworkDialog dialog = AddHomeworkDialog.newInstance(activity.homework);
        dialog.show(activity.getDialogFragmentManager(), null);
        TrackManager.getInstance().trackClick("添加作业");
    }
}
