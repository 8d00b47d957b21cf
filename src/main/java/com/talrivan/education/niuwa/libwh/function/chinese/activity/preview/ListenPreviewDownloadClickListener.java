/*
 * Bound to the third button of the default-list dialog that ListenPreviewShareClickListener shows.
 * It opens ChineseCustomListenListActivity for the unit, reaching the activity through the share
 * listener and then the menu listener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.ChineseCustomListenListActivity;

class ListenPreviewDownloadClickListener implements View.OnClickListener {
    final ListenPreviewShareClickListener parent;

    ListenPreviewDownloadClickListener(ListenPreviewShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 151 is the same value the edit and row-action listeners pass.
        ChineseCustomListenListActivity.start(parent.parent.activity.unit, parent.parent.activity.asBaseActivity(), 151);
    }
}
