/*
 * Turns a tap on the page number into a feedback request for the current question. It passes the
 * activity's unit and the 1-based question number, so selectedIndex 0 is sent as "1".
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class FillBlankPageNumberClickListener implements View.OnClickListener {
    final EnglishFillBlankTrainActivity activity;

    FillBlankPageNumberClickListener(EnglishFillBlankTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showQuestionFeedback(activity.getUnit(),""+(activity.selectedIndex+1)+"");
    }
}
