/*
 * Submit handler for typed answers. It reads the text from the short-answer fragment, saves it
 * with the milliseconds since the start time given at construction, and moves straight to the next
 * question.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class TrainSubmitClickListener implements View.OnClickListener {
    final long time;
    final TikuTypeTwelveTrainActivity activity;
    final Table_question_wrong table;
    final Tikuable bean;

    TrainSubmitClickListener(TikuTypeTwelveTrainActivity base, Table_question_wrong table, Tikuable bean, long time) {
        this.activity = base;
        this.table = table;
        this.bean = bean;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        activity.saveAnswer(table, bean, activity.shortAnswerHolder.getFragment().getInputText(), System.currentTimeMillis() - time);
        // Unlike TrainAnswerCallback, no dialog sits between saving and advancing.
        activity.goNext();
    }
}
