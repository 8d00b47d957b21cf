/*
 * Start action for the exercise dialog. It records the click and saves the chosen training setting
 * against the plan of the listener's activity. It then starts plan training with that setting and
 * the dialog's current exchange count.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.test.dialog.StartExerciseDialog;

class NextChapterStartCallback implements Callback<StartExerciseDialog> {
    final NextChapterClickListener listener;
    final TrainSettingBean settingBean;

    NextChapterStartCallback(NextChapterClickListener listener, TrainSettingBean settingBean) {
        this.listener = listener;
        this.settingBean = settingBean;
    }

    @Override
    public void execute(StartExerciseDialog dlg) {
        TrackManager.getInstance().trackClick("前往练习");
        // The setting is saved before training starts, so this plan's stored setting is already
        // the one being used when the training flow begins.
        TikuQuestionHelper.getInstance().saveTrainSetting(listener.activity.plan, settingBean);
        HomeworkPlanManager.getInstance().startPlanTraining(listener.activity.asBaseActivity(), listener.activity.plan, settingBean, dlg.getExchangeCount(), true);
    }
}
