/*
 * Attached by ListenPreviewLoadTask as the download action of the listen unit row. It opens
 * ChineseCustomListenListActivity for the task's unit with 151, as the menu dialog's download
 * button does.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.ChineseCustomListenListActivity;

class ListenPreviewLoadDownloadClickListener implements View.OnClickListener {
    final ListenPreviewLoadTask task;

    ListenPreviewLoadDownloadClickListener(ListenPreviewLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ChineseCustomListenListActivity.start(task.activity.unit, task.activity.asBaseActivity(), 151);
    }
}
