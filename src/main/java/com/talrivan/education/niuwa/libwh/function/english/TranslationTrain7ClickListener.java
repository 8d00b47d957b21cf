package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class TranslationTrain7ClickListener implements View.OnClickListener {
    final EnglishTranslationTrainActivity$7 parent;

    TranslationTrain7ClickListener(EnglishTranslationTrainActivity$7 activity) {
        this.parent = activity;
    }

    public void onClick(View v) {
        this.parent.this$0.proceed();
    }
}
