/*
 * Click listener whose whole action is one tracking click with a fixed label; nothing here closes
 * the dialog or changes any upload state.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Confirm button for the missing-school dialog. It only tracks the click; the dialog itself asks
 * the user to fill in the field.
 */
class SchoolMissingConfirmListener implements View.OnClickListener {
    final UploadResponseCallback uploadCallback;

    SchoolMissingConfirmListener(UploadResponseCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("确定");
    }
}
