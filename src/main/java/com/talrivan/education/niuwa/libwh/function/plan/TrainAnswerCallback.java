/*
 * Receives the answer for one question and saves it with the time taken. It then shows an
 * AnswerCorrectDialog whose next action moves the activity to the following question.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class TrainAnswerCallback implements StringListener {
    final TikuTypeTwelveTrainActivity activity;
    final Table_question_wrong table;
    final Tikuable bean;
    final long time;

    TrainAnswerCallback(TikuTypeTwelveTrainActivity base, Table_question_wrong table, Tikuable bean, long time) {
        this.activity = base;
        this.table = table;
        this.bean = bean;
        this.time = time;
    }

    @Override
    public void onValue(String value) {
        // The time taken is in milliseconds since the time passed in at construction: created at
        // 1000 and answered at 4500 gives 3500.
        activity.saveAnswer(table, bean, value, System.currentTimeMillis() - time);
        AnswerCorrectDialog dialog = AnswerCorrectDialog.newInstance(new AnswerCorrectDialog.OnDialogFragmentClickListener() {
            @Override
            public void onNext() {
                // The activity advances only when the dialog's next is pressed, not when the
                // answer arrives.
                activity.goNext();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
