/*
 * Launches the system camera so that it writes its picture to the activity's photo path. The file
 * is prepared first. Then an image-capture intent, carrying that file's URI as its output extra,
 * is started for a result under the activity's preview request code.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.content.Intent;
import android.net.Uri;

import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.ActionListener;

import java.io.File;

class CameraCaptureTask
        implements ActionListener {
    final AlbumActivity activity;

    CameraCaptureTask(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void execute() {
        ActivityUtils.instance.prepareFile(activity.photoPath);
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        captureIntent.putExtra("output", Uri.fromFile(new File(activity.photoPath)));
        activity.startActivityForResult(captureIntent, activity.previewRequestCode);
    }
}
