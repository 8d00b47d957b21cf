/*
 * Records an answer on a click and moves on. It reports the elapsed time, with a false flag, to
 * saveResult on the current fragment of fragmentHolder1, stores that fragment's input text through
 * the activity's saveAnswer, then calls goNext.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class AnswerClickListener implements View.OnClickListener {
    final Chinese613TikuTrainActivity activity;
    final Table_question_wrong table;
    final Tikuable bean;
    /**
     * Click time minus this gives the time spent; it is read twice, so the two saved durations can
     * differ by a few milliseconds.
     */
    final long startTime;

    AnswerClickListener(Chinese613TikuTrainActivity activity, Table_question_wrong table, Tikuable bean, long startTime) {
        this.activity = activity;
        this.table = table;
        this.bean = bean;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View view) {
        activity.fragmentHolder1.getFragment().saveResult(activity, bean, System.currentTimeMillis() - startTime, false);
        activity.saveAnswer(table, bean, activity.fragmentHolder1.getFragment().getInputText(), System.currentTimeMillis() - startTime);
        activity.goNext();
    }
}
