/*
 * Closes the preview screen with result code 3 when confirm is clicked, so the caller can tell it
 * apart from cancel, which uses 4.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

/**
 * 确定按钮事件
 */
class ConfirmClickListener implements View.OnClickListener {
    final PreviewPhotoActivity activity;

    ConfirmClickListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(3);
        activity.finish();
    }
}
