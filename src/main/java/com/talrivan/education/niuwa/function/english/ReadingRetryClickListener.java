/*
 * Retry handler for the reading drill: it shows feedback for the current item again, passing null
 * as the second argument.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class ReadingRetryClickListener implements View.OnClickListener {
    final EnglishReadingTrainActivity activity;

    ReadingRetryClickListener(EnglishReadingTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQuestionFeedback(activity.getCurrentItem(), null);
    }
}
