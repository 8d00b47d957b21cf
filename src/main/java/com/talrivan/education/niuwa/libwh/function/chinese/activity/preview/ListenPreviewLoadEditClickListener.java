/*
 * Attached by ListenPreviewLoadTask as the edit action of the listen unit row. It opens
 * EditChineseCustomListenActivity for the unit with 151, by the same path as the share dialog's
 * edit button.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.EditChineseCustomListenActivity;

class ListenPreviewLoadEditClickListener implements View.OnClickListener {

    final ListenPreviewLoadTask task;

    ListenPreviewLoadEditClickListener(ListenPreviewLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        EditChineseCustomListenActivity.start(task.activity.unit, task.activity.asBaseActivity(), 151);
    }
}
