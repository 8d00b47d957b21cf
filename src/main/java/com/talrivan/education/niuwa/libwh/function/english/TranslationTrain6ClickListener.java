package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class TranslationTrain6ClickListener implements View.OnClickListener {
    final EnglishTranslationTrainActivity$6 parent;

    TranslationTrain6ClickListener(EnglishTranslationTrainActivity$6 activity) {
        this.parent = activity;
    }

    public void onClick(View v) {
        this.parent.this$0.proceed();
    }
}
