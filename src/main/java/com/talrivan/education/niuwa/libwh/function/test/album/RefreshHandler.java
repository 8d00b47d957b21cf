/*
 * Handler that makes the album activity show its photos whenever any message arrives; the
 * message's content is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final AlbumActivity activity;

    RefreshHandler(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.showPhotos();
    }
}
