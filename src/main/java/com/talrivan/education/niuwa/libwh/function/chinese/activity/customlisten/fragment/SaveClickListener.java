/*
 * Handles the bottom save button of the edit fragment. It records the click, then hands off to
 * onSave, which chooses between storing the unit locally and uploading the list.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SaveClickListener implements View.OnClickListener {
    final ChineseCustomListenEditFragment fragment;

    SaveClickListener(ChineseCustomListenEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("底部保存");
        fragment.onSave();
    }
}
