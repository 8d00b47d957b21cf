/*
 * Start button handler for a question bank session. It counts the tip as shown at most once per
 * process and builds the training settings from the activity's current choices. It then opens the
 * training screen with the plan and those settings.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;

/**
 * Starts a training session from the current selections on the activity.
 */
class QuestionBankTrainStartClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;

    QuestionBankTrainStartClickListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The static flag limits the tip counter to one increment per process, however many times
        // this is clicked.
        if (!QuestionBankSelectActivity.cefenTipShown) {
            QuestionBankSelectActivity.cefenTipShown = true;
            // The count is read, incremented and written through the setter. saveTipShown is
            // called after that, so the stored tip state includes the new count.
            int showCount = UserDataManager.getInstance().getTipShown().getShowCefenButtonTips();
            UserDataManager.getInstance().getTipShown().setShowCefenButtonTips(showCount + 1);
            UserDataManager.getInstance().saveTipShown();
        }
        // selectedNum is unboxed here, so it must be non-null before this listener fires.
        TrainSettingBean trainSettingBean = new TrainSettingBean(this.activity.selectedNum.intValue(), this.activity.audioMode.getNumber(), this.activity.defaultKeyValue.getNumber(), this.activity.levelValue.getNumber(), null, 0);
        // pendingMorning is copied onto the settings as the score time.
        trainSettingBean.setScoreTime(this.activity.pendingMorning);
        // The activity's plan is handed over along with the settings built above. The trailing
        // null and 0 match those given to the TrainSettingBean constructor.
        QuestionBankSuperFuncActivity.start(this.activity.asBaseActivity(), this.activity.plan, trainSettingBean, null, 0);
    }
}
