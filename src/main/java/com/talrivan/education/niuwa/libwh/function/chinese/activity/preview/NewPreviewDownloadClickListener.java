/*
 * Opens ChineseCustomListenListActivity for the new listen preview's unit with 151, the same
 * target and value that the other listen preview's download buttons use.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.ChineseCustomListenListActivity;

class NewPreviewDownloadClickListener implements View.OnClickListener {
    final NewChinesePreviewListenActivity activity;

    NewPreviewDownloadClickListener(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChineseCustomListenListActivity.start(activity.unit, activity.asBaseActivity(), 151);
    }
}
