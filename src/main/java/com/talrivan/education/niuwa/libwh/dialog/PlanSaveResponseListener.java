/*
 * Handles the server reply to a plan save. Whatever the result, it hides the progress and closes
 * the settings dialog. On success, it copies the auto-review, voice and unselected values from the
 * item into the plan's stored TrainSettingBean and calls EventHub.onResume2; on failure, it shows
 * the error.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

class PlanSaveResponseListener implements ResponseListener {
    final PlanSaveClickListener owner;

    PlanSaveResponseListener(PlanSaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(owner.owner.getActivity());
        owner.owner.dismissSafely();
        if(responseData.isOperationSuccessful()) {

            // Loads the plan's existing train setting, or starts a new one, so fields not copied
            // below keep their stored values.
            TrainSettingBean trainSetting = TikuQuestionHelper.getInstance().getTrainSetting(owner.owner.plan);
            if(trainSetting == null) {
                trainSetting = new TrainSettingBean();
            }
            trainSetting.setAutoReview(owner.owner.homeworkItem.getPlanSetting().getAutoReview());
            trainSetting.setVoice(owner.owner.homeworkItem.getPlanSetting().getVoice());
            trainSetting.setUnSelected(owner.owner.homeworkItem.getPlanSetting().getUnSelected());
            TikuQuestionHelper.getInstance().saveTrainSetting(owner.owner.plan, trainSetting);

            EventHub.getInstance().onResume2();
        } else {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
