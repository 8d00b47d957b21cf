package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

/**
 * Submit listener that saves the typed short answer with the time taken, then moves to the next
 * item.
 */
class TrainSubmitClickListener implements View.OnClickListener {
    final long time;
    final TikuTypeTwelveTrainActivity$2 activity;

    TrainSubmitClickListener(TikuTypeTwelveTrainActivity$2 base, long time) {
        this.activity = base;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        // The answer is saved before goNext so the input is read while it is still the current
        // item's text.
        activity.outerActivity.saveAnswer(activity.table, activity.bean, activity.outerActivity.shortAnswerHolder.getEditor().getInputText(), System.currentTimeMillis() - time);
        activity.outerActivity.goNext();
    }
}
