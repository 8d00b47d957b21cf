/*
 * Click handler on the photo preview that sets result code 3 and finishes the activity, so the
 * caller receives the crop choice.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

/**
 * Crop: result 3 makes the album send the photo to the system crop.
 */
class GoClipClickListener implements View.OnClickListener {
    final PreviewPhotoActivity activity;

    GoClipClickListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(3);
        activity.finish();
    }
}
