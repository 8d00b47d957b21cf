/*
 * Follow-up action for the voa fragment's photo upload. It proceeds only when no masked photos
 * remain and at least one photo exists; it then builds a PathUrlBean from the photos and starts
 * reading with it. Otherwise it shows an alert asking for the photos to be taken and uploaded
 * again.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;

class PicUploadAction implements ActionListener {
    final TrainFinishConfirmListener parent;

    PicUploadAction(TrainFinishConfirmListener parent) {
        this.parent = parent;
    }

    public void execute() {
        // The activity and its data are reached through the chain of parent links, ending at the
        // outer ready callback.
        if (parent.parent.outer.activity.voaFragment.getMaskedPhotos().size() == 0 && parent.parent.outer.activity.voaFragment.getPhotos().size() > 0) {
            PathUrlBean pathUrl = parent.parent.outer.data.toDParam().getTikuReadBean().newPics(parent.parent.outer.activity.voaFragment.getPhotos());
            if (pathUrl == null) {
                AlertConfirmDialog.createWithText(parent.parent.outer.activity.asBaseActivity(), "尚未完成或有图片未上传！请拍照后后点击完成重新上传");
            }
            parent.parent.outer.activity.startReading(parent.parent.outer.data, pathUrl);
        } else {
            AlertConfirmDialog.createWithText(parent.parent.outer.activity.asBaseActivity(), "尚未完成或有图片未上传！请拍照后后点击完成重新上传");
        }
    }
}
