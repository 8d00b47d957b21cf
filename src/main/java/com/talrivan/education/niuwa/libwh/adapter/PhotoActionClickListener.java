/*
 * Click handler for the take-photo cell of the photo grid: it passes the tap on to the adapter's
 * listener and does nothing when no listener is set.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

class PhotoActionClickListener implements View.OnClickListener {

    final PickPhotoGridAdapter holder;

    PhotoActionClickListener(PickPhotoGridAdapter holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onTakePhotoClick();
        }
    }

}
