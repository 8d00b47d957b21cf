/*
 * String listener for an answer in a question stage. It writes the value onto the item's result,
 * then shows the correct-answer dialog from the activity's fragment manager. The dialog's callback
 * is a NextCallback built from this listener.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Answer of a question-stage item: stores the chosen answer on the item, then shows the
 * correct-answer dialog, whose continue moves on to the next item.
 */
class QuestionAnswerListener implements StringListener {
    final Math502TikuTrainActivity activity;
    /**
     * The item whose result is overwritten on every answer given.
     */
    final Tikuable data;

    QuestionAnswerListener(Math502TikuTrainActivity activity, Tikuable data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onValue(String value) {
        // Set before the dialog, so the item is answered when next records it.
        this.data.setResult(value);
        AnswerCorrectDialog.newInstance(new NextCallback(this)).show(this.activity.getSupportFragmentManager(), null);
    }
}
