/*
 * Saves a Yingbiao answer against its wrong-question table entry with the elapsed time, then moves
 * straight to the next question. Unlike the listening callbacks, it holds the activity, table and
 * bean itself instead of reaching them through a parent callback.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class YingbiaoResultCallback implements StringListener {
    final EnglishYingbiaoTrainActivity parent;
    final Table_question_wrong table;
    final Tikuable bean;
    final long startTime;

    YingbiaoResultCallback(EnglishYingbiaoTrainActivity englishYingbiaoTrainActivity, Table_question_wrong table, Tikuable bean, long startTime) {
        this.parent = englishYingbiaoTrainActivity;
        this.table = table;
        this.bean = bean;
        this.startTime = startTime;
    }

    public void onValue(String result) {
        // For example, startTime 1000 and an answer at 4200 store 3200 ms.
        this.parent.saveAnswer(this.table, this.bean, result, System.currentTimeMillis() - this.startTime);
        this.parent.goNext();
    }
}
