/*
 * Action that adds each filtered word to the recite records and counts it in one statistics
 * record. It loads the statistics keyed by CommonUtil.dayStartPlus(0). For each word, it marks the
 * word as auto-added by translation and saves the word's table row with isDelete 0. The statistics
 * are saved once, after the loop.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.List;

class SaveReciteWordsTask implements ActionListener {
    final EnglishTranslationTrainActivity activity;
    final List filterWordList;

    SaveReciteWordsTask(EnglishTranslationTrainActivity englishTranslationTrainActivity, List list) {
        this.activity = englishTranslationTrainActivity;
        this.filterWordList = list;
    }

    public void execute() {
        ReciteStaticsBean todayBean = StorageManager.getInstance().getReciteStaticsHandler().getStatics(Long.valueOf(CommonUtil.dayStartPlus(0)));
        // The raw list is cast to ReciteTestBean, so an element of any other type throws
        // ClassCastException here. An empty list still saves the statistics unchanged.
        for (ReciteTestBean testBean : (List<ReciteTestBean>) this.filterWordList) {
            todayBean.addAutoAddByTrans(testBean);
            Table_user_recite tableUserRecite = testBean.toTable();
            tableUserRecite.setIsDelete(0);
            StorageManager.getInstance().getUserReciteHandler().save(tableUserRecite, false);
        }
        StorageManager.getInstance().getReciteStaticsHandler().saveStatics(todayBean);
    }
}
