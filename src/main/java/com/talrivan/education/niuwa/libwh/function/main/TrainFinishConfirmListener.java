/*
 * On confirmation, uploads the masked photos from the activity's voaFragment through PathUploader,
 * passing PicUploadAction and VoaPhotoRemoveCallback; both are built around this so they can reach
 * the activity through parent.outer.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.handler.PathUploader;

class TrainFinishConfirmListener implements View.OnClickListener {

    final TrainFinishClickListener parent;

    TrainFinishConfirmListener(TrainFinishClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        PathUploader.getInstance().uploadPaths(this.parent.outer.activity.asBaseActivity(), this.parent.outer.activity.getSupportFragmentManager(), this.parent.outer.activity.voaFragment.getMaskedPhotos(), new PicUploadAction(this), new VoaPhotoRemoveCallback(this));
    }
}
