/*
 * Button handler that opens the question feedback for the activity's current item, passing null as
 * the second argument.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

class TrainStartClickListener implements View.OnClickListener {
    final TikuTypeTwelveTrainActivity activity;

    TrainStartClickListener(TikuTypeTwelveTrainActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        activity.showQuestionFeedback(activity.getCurrentItem(), null);
    }
}
