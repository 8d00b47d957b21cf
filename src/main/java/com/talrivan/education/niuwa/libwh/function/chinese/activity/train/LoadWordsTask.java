/*
 * Builds the word list for the activity's chineseUnit with buildChinesePretrainWords and stores
 * the new progress and the chaosExams list on the activity. Only then does it post RefreshRunnable
 * through DispatchFacade, which dismisses the progress dialog and shows the first word.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;

class LoadWordsTask implements ActionListener {
    final ChineseTrainCizuActivity activity;

    LoadWordsTask(ChineseTrainCizuActivity outer) {
        activity = outer;
    }

    @Override
    public void execute() {
        PretrainWordsBean<Table_chinese_unit, ChineseWord> bean = EducationDataQuery.getInstance().buildChinesePretrainWords(activity.chineseUnit, 43, true);
        activity.newProgress = bean.getNewProgress();
        activity.words = bean.chaosExams();
        // Posted last so the runnable sees both fields already set.
        DispatchFacade.post(new RefreshRunnable(this));
    }
}
