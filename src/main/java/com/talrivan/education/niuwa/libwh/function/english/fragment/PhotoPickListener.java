/*
 * Passes photo-grid events on to the training fragment: a tap on the take-photo cell starts its
 * photo picker, and photo deletion is ignored here.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.education.niuwa.libwh.adapter.PigaiPhotoGridAdapter.PigaiPhotoListener;

class PhotoPickListener implements PigaiPhotoListener {
    @Override
    public void onTakePhotoClick() {
        host.pickPhoto();
    }

    final PigaiTrainFragment host;

    PhotoPickListener(PigaiTrainFragment host) {
        this.host = host;
    }


    @Override
    public void onPhotoDeleted() {

    }
}
