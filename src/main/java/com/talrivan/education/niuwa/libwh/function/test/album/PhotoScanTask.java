/*
 * Runs off the main thread, appends to the activity's allPhotos, and then sends empty message 0 to
 * activity.handler whether or not the query succeeded, so the activity should read the list only
 * after that message.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

/**
 * Scans the phone's JPEG and PNG images, newest last, into the activity's photo list off the main
 * thread, then tells the activity's handler to show them.
 */
class PhotoScanTask implements Runnable {
    final AlbumActivity activity;

    PhotoScanTask(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, so column 0 is the file path; the two
            // placeholders take the MIME types in order, and rows are sorted by DATE_MODIFIED.
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Entries whose file is gone are skipped.
                    if (path != null && new File(path).exists()) {
                        activity.allPhotos.add(path);
                    }
                }
            }
        } catch (RuntimeException e) {
            // A refused or failed query leaves the list as scanned so far.
        } finally {
            // Closed in finally so the cursor is released even when the query or the loop throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        activity.handler.sendEmptyMessage(0);
    }
}
