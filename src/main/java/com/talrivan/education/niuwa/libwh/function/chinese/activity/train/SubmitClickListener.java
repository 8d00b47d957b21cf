/*
 * On click, stores the input text from the current fragment of fragmentHolder2, with the time
 * since startTime, through saveAnswer and then calls goNext; unlike AnswerClickListener, it makes
 * no saveResult call first.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class SubmitClickListener implements View.OnClickListener {
    final Chinese613TikuTrainActivity activity;
    final Table_question_wrong table;
    final Tikuable bean;
    /**
     * Click time minus this is the time passed to saveAnswer.
     */
    final long startTime;

    SubmitClickListener(Chinese613TikuTrainActivity activity, Table_question_wrong table, Tikuable bean, long startTime) {
        this.activity = activity;
        this.table = table;
        this.bean = bean;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View view) {
        activity.saveAnswer(table, bean, activity.fragmentHolder2.getFragment().getInputText(), System.currentTimeMillis() - startTime);
        activity.goNext();
    }
}
