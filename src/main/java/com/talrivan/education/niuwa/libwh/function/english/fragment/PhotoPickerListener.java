/*
 * Connects the photo grid's take-photo tap to PicPigaiTrainFragment.openPhotoPicker; a photo
 * deletion triggers nothing here.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.education.niuwa.libwh.adapter.PigaiPhotoGridAdapter;

class PhotoPickerListener implements PigaiPhotoGridAdapter.PigaiPhotoListener {
    final PicPigaiTrainFragment fragment;

    PhotoPickerListener(PicPigaiTrainFragment fragment) { this.fragment = fragment; }

    @Override
    public void onTakePhotoClick() {
        this.fragment.openPhotoPicker();
    }

    @Override
    public void onPhotoDeleted() {
    }
}
