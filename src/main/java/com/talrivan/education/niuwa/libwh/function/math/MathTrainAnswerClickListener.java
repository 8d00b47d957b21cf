/*
 * Click handler that saves one question's answer together with the time taken since startTime,
 * then moves the training activity on.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

class MathTrainAnswerClickListener implements View.OnClickListener {
    final MathTrainActivity activity;
    final Table_question_wrong table;
    final Wrongable bean;
    final long startTime;

    MathTrainAnswerClickListener(MathTrainActivity activity, Table_question_wrong table, Wrongable bean, long startTime) {
        this.activity = activity;
        this.table = table;
        this.bean = bean;
        this.startTime = startTime;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Elapsed time is in milliseconds, e.g. startTime 1,000 and a click at 13,500 give 12,500.
        // Saving happens before goNext.
        this.activity.saveAnswer(this.table, this.bean, this.bean.getResult(), System.currentTimeMillis() - this.startTime);
        this.activity.goNext();
    }
}
