/*
 * Click listener that ignores the clicked view and calls onNextPressed on the translation activity
 * it was given, so the activity alone picks the next step.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class TranslationChineseNextClickListener implements View.OnClickListener {
    final EnglishTranslationTrainActivity parent;

    TranslationChineseNextClickListener(EnglishTranslationTrainActivity activity) {
        this.parent = activity;
    }

    public void onClick(View v) {
        this.parent.onNextPressed();
    }
}
