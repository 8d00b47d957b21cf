/*
 * Save button of the homework editor. It records a tracked click, then hands off to saveHomework.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class EditHomeworkSaveClickListener implements View.OnClickListener {
    final EditHomeworkActivity activity;

    EditHomeworkSaveClickListener(EditHomeworkActivity editHomeworkActivity) {
        this.activity = editHomeworkActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Tracking runs before the save, so the click is logged even if saving fails.
        TrackManager.getInstance().trackClick("保存编辑");
        this.activity.saveHomework();
    }
}
