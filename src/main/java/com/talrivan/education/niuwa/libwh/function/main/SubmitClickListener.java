/*
 * Submit step after confirmation: it hands the voa text fragment's masked photos to PathUploader,
 * with ScoreUploadAction as the follow-up action and VoaTextPhotoRemoveCallback as the other
 * callback.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.handler.PathUploader;

class SubmitClickListener implements View.OnClickListener {
    final FinishConfirmClickListener parent;

    SubmitClickListener(FinishConfirmClickListener finishConfirmClickListener) {
        this.parent = finishConfirmClickListener;
    }

    public void onClick(View v) {
        PathUploader.getInstance().uploadPaths(this.parent.parent.activity.asBaseActivity(), this.parent.parent.activity.getDialogFragmentManager(), this.parent.parent.activity.voaTextFragment.getMaskedPhotos(), new ScoreUploadAction(this), new VoaTextPhotoRemoveCallback(this));
    }
}
