/*
 * Reacts to a tap on the camera cell: it empties both the activity's and the adapter's selection,
 * refreshes the confirm button, then asks for camera permission.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

class AlbumRefreshListener implements PhotoAdapter.TakePhotoListener {
    final AlbumActivity activity;

    AlbumRefreshListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void onPhotoTaken() {
        activity.selectedPaths.clear();
        activity.adapter.clearSelection();
        activity.updateConfirmButton();
        activity.requestCameraPermission();
    }
}
