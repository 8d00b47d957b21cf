/*
 * Click handler on the photo preview that sets result code 4 and finishes the activity, so the
 * caller receives the no-crop choice.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

/**
 * No crop: result 4 makes the album return the photo as it is.
 */
class NoClipClickListener implements View.OnClickListener {
    final PreviewPhotoActivity activity;

    NoClipClickListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(4);
        activity.finish();
    }
}
