/*
 * An action that makes the album activity load its photos each time it is executed; it keeps only
 * the activity reference.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import com.lorvavik.util.ActionListener;

class AlbumLoadTask
        implements ActionListener {
    final AlbumActivity activity;

    AlbumLoadTask(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void execute() {
        activity.loadPhotos();
    }
}
