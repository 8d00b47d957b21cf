/*
 * The positive-button handler of the "more" dialog. It closes the dialog, then checks the recite
 * store's expired-short list. If the list is empty, it shows a text alert. Otherwise it builds
 * train settings and starts EnglishReciteTrainActivity with request code 144.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.function.english.EnglishReciteTrainActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ReciteTrainStartClickListener implements View.OnClickListener {
    final MoreOptionsClickListener owner;
    final AlertConfirmDialog dialog;

    ReciteTrainStartClickListener(MoreOptionsClickListener owner, AlertConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first in both branches, so the alert or the new screen never appears
        // over it.
        dialog.dismiss();
        // An empty or missing list means there is nothing to review, so only an informational
        // alert is shown.
        if (CommonUtil.isEmptyObject(StorageManager.getInstance().getReciteStore().listExpiredShort())) {
            AlertConfirmDialog.createWithText(owner.activity.asBaseActivity(), "目前尚无满足时间的单词，请稍后再试。");
        } else {
            TrainSettingBean trainSettingBean = new TrainSettingBean();
            trainSettingBean.setReviewNum(5);
            trainSettingBean.setAutoReview(1);
            // The review count is fixed at 5 and auto review at 1, and the score time is taken
            // from the activity's startTime5 field.
            trainSettingBean.setScoreTime(owner.activity.startTime5);
            EnglishReciteTrainActivity.start(null, trainSettingBean, owner.activity.asBaseActivity(), 144);
        }
    }
}
