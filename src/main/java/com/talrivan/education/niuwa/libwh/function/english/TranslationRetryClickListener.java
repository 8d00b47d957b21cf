package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * A Retry handler: a click calls showQuestionFeedback for the activity's current item, with null
 * as the second argument.
 */
class TranslationRetryClickListener implements View.OnClickListener {
    final EnglishTranslationTrainActivity activity;

    TranslationRetryClickListener(EnglishTranslationTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQuestionFeedback(activity.getCurrentItem(), null);
    }
}
