/*
 * Closes the preview screen with result code 4 when cancel is clicked, so the caller can tell it
 * apart from confirm, which uses 3.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

/**
 * 取消按钮事件
 */
class CancelClickListener implements View.OnClickListener {
    final PreviewPhotoActivity activity;

    CancelClickListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(4);
        activity.finish();
    }
}
