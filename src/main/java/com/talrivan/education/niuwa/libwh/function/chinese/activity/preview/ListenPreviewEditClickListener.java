/*
 * Bound to the positive button of the share listener's default-list dialog. A tap opens
 * EditChineseCustomListenActivity for the unit, walking parent.parent to the menu listener's
 * activity and passing 151.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.EditChineseCustomListenActivity;

class ListenPreviewEditClickListener implements View.OnClickListener {
    final ListenPreviewShareClickListener parent;

    ListenPreviewEditClickListener(ListenPreviewShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        EditChineseCustomListenActivity.start(parent.parent.activity.unit, parent.parent.activity.asBaseActivity(), 151);
    }
}
