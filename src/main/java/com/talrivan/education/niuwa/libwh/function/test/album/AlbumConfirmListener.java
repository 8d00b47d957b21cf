/*
 * Handles a tap on the album's confirm button. With exactly one selected path, it stores that path
 * as the camera path and then either returns it at once or opens the crop preview. With no
 * selection, it shows an error message.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class AlbumConfirmListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumConfirmListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void onClick(View view) {
        // A tap with two or more selected paths does nothing.
        if (activity.selectedPaths.size() > 1) {
            return;
        }
        if (activity.selectedPaths.size() > 0) {
            activity.cameraPath = activity.selectedPaths.get(0);
            // noCrop decides whether the preview screen is skipped; the preview result comes back
            // under cameraRequestCode.
            if (activity.noCrop) {
                activity.finishWithResult(activity.cameraPath);
            } else {
                PreviewPhotoActivity.start(activity.asBaseActivity(), activity.cameraPath, activity.cameraRequestCode);
            }
        } else {
            ErrorDisplayUtils.show("请先选择要发送的照片");
        }
    }
}
