/*
 * Receives a text answer, saves it through the activity held by OrderPlanReadyCallback together
 * with that task's table and bean, then shows an AnswerCorrectDialog.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class TikuableTextCallback implements StringListener {

    final OrderPlanReadyCallback outer;
    final long startTime;

    TikuableTextCallback(OrderPlanReadyCallback task, long startTime) {
        this.outer = task;
        this.startTime = startTime;
    }

    @Override
    public void onValue(String s) {
        // The elapsed time is the current time minus startTime in milliseconds, so a start of 1000
        // and a current time of 4500 save 3500.
        this.outer.activity.saveAnswer(this.outer.table, this.outer.bean, s, System.currentTimeMillis() - this.startTime);
        AnswerCorrectDialog.newInstance(new OrderPlanCorrectDialogCallback(this)).show(this.outer.activity.getSupportFragmentManager(), null);
    }
}
