/*
 * Starts practice from SimpleAddPlanDialog. It closes the dialog, records a tracking click, and
 * packs the count, voice, review mode and unselected books into a TrainSettingBean. It then saves
 * that setting for the plan and starts the plan's training with it.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;

class StartPracticeClickListener
        implements View.OnClickListener
{
    final SimpleAddPlanDialog owner;

    @Override
    public void onClick(View view)
    {
        this.owner.dismiss();
        TrackManager.getInstance().trackClick("开始做题");
        TrainSettingBean trainSetting = new TrainSettingBean(this.owner.numSelection, this.owner.voiceSelection.getNumber(), this.owner.reviewMode.getNumber(), this.owner.unselectedBooks);
        // onInitView reads this saved setting back for the same plan, so these choices are
        // restored the next time the dialog opens.
        StorageManager.getInstance().getTrainSettingStore().savePlanSetting(this.owner.plan, trainSetting);
        HomeworkPlanManager.getInstance().startPlanTraining(this.owner.getContext(), this.owner.plan, trainSetting, 0, true);
    }

    StartPracticeClickListener(SimpleAddPlanDialog owner)
    {
        this.owner = owner;
    }
}
