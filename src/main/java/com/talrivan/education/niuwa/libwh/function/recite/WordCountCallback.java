/*
 * Receives the word count and word list from chooseWordCount. It builds read-training settings
 * from them and starts the training through the clock from ClientContext.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.TwoArgCallback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.ReciteManager;

import java.util.List;

class WordCountCallback implements TwoArgCallback<Integer, List<Table_user_recite>> {
    final PlanTrainClickListener owner;


    WordCountCallback(PlanTrainClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Integer count, List<Table_user_recite> words) {
        startTraining(count, words);
    }

    public void startTraining(Integer count, List<Table_user_recite> list) {
        TrainSettingBean trainSettingBean = ReciteManager.getInstance().buildReadTrainSetting(list, count);
        // scoreTime may be null, because it is set only when the activity was opened for a day
        // other than today.
        trainSettingBean.setScoreTime(owner.activity.scoreTime);
        // onActivityResult in the activity checks for request code 152 before it adds the plan
        // item.
        ClientContext.getInstance().getClock().updateItem(owner.activity.asBaseActivity(), 0, null, trainSettingBean, 152);
    }
}
