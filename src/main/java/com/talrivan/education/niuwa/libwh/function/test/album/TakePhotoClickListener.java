/*
 * Passes a tap on the camera cell to the adapter's TakePhotoListener, read at tap time; with none
 * set, the tap is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;

    TakePhotoClickListener(PhotoAdapter photoAdapter) {
        adapter = photoAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.takePhotoListener != null) {
            adapter.takePhotoListener.onPhotoTaken();
        }
    }
}
