/*
 * Starts training from the question bank dialog. It closes the dialog and records the click, then
 * packs the chosen count, voice and review numbers and the unselected books into a
 * TrainSettingBean, saves it for the plan and starts plan training with it.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.TrackManager;

class BeginDoClickListener implements View.OnClickListener{
    final QuestionBankSelectDialog dialog;

    BeginDoClickListener(QuestionBankSelectDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        TrackManager.getInstance().trackClick("开始做题");
        // voiceSetting is non-null here because onInitView always assigns it, using an empty
        // KeyValueBean when the plan has no audio mode; reviewSetting starts as an empty bean.
        final TrainSettingBean bean=new TrainSettingBean(dialog.selectedNum, dialog.voiceSetting.getNumber(),
                dialog.reviewSetting.getNumber(),dialog.unselectedMap);
        TikuQuestionHelper.getInstance().saveTrainSetting(dialog.plan,bean);
        HomeworkPlanManager.getInstance().startPlanTraining(dialog.getContext(),
                dialog.plan,bean,0,true);
    }
}
