/*
 * Follow-up action for the upload started by SubmitClickListener. When no masked photos remain and
 * at least one photo exists, it stores the activity's score UUID on the read bean, calls
 * saveDparam, builds a PathUrlBean from the photos and starts reading with it. Otherwise it shows
 * the alert asking for a new upload. The UUID is set and saved before newPics runs.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;

class ScoreUploadAction implements ActionListener {
    final SubmitClickListener parent;

    ScoreUploadAction(SubmitClickListener submitClickListener) {
        this.parent = submitClickListener;
    }

    public void execute() {
        // parent.parent.parent leads through SubmitClickListener and FinishConfirmClickListener to
        // the VoaTextReadyCallback that holds the activity and its data.
        if (this.parent.parent.parent.activity.voaTextFragment.getMaskedPhotos().size() == 0 && this.parent.parent.parent.activity.voaTextFragment.getPhotos().size() > 0) {
            this.parent.parent.parent.data.toDParam().getTikuReadBean().setScoreUUID(this.parent.parent.parent.activity.getScoreUuid());
            this.parent.parent.parent.data.saveDparam();
            PathUrlBean pathUrl = this.parent.parent.parent.data.toDParam().getTikuReadBean().newPics(this.parent.parent.parent.activity.voaTextFragment.getPhotos());
            if (pathUrl == null) {
                AlertConfirmDialog.createWithText(this.parent.parent.parent.activity.asBaseActivity(), "尚未完成或有图片未上传！请拍照后后点击完成重新上传");
            }
            this.parent.parent.parent.activity.startReading(this.parent.parent.parent.data, pathUrl);
            return;
        }
        AlertConfirmDialog.createWithText(this.parent.parent.parent.activity.asBaseActivity(), "尚未完成或有图片未上传！请拍照后后点击完成重新上传");
    }
}
