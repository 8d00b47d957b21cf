/*
 * Forwards a tap on the take-photo tile to the adapter's PigaiPhotoListener; with no listener set,
 * the tap does nothing.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

class PigaiTakePhotoClickListener implements android.view.View.OnClickListener {
    final PigaiPhotoGridAdapter adapter;

    PigaiTakePhotoClickListener(PigaiPhotoGridAdapter pigaiphotogridadapter) {
        this.adapter = pigaiphotogridadapter;
    }

    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onTakePhotoClick();
        }
    }
}
