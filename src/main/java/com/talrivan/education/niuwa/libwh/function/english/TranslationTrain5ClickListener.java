package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class TranslationTrain5ClickListener implements View.OnClickListener {
    final EnglishTranslationTrainActivity$5 parent;

    TranslationTrain5ClickListener(EnglishTranslationTrainActivity$5 activity) {
        this.parent = activity;
    }

    public void onClick(View v) {
        this.parent.this$0.proceed();
    }
}
