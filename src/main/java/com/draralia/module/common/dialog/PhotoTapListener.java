/*
 * Dismisses the zoom dialog that owns the adapter on any tap on a photo; the tap coordinates are
 * ignored.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class PhotoTapListener implements com.draralia.module.common.view.PhotoView.OnViewTapListener {
    final PhotoPagerAdapter adapter;

    PhotoTapListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        adapter.host.dismiss();
    }
}
