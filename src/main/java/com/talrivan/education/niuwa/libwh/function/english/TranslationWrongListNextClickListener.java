/*
 * Click listener that ignores the clicked view and calls onNextPressed on the translation activity
 * it was given, so the wrong-list page moves on like the others.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class TranslationWrongListNextClickListener implements View.OnClickListener {
    final EnglishTranslationTrainActivity parent;

    TranslationWrongListNextClickListener(EnglishTranslationTrainActivity activity) {
        this.parent = activity;
    }

    public void onClick(View v) {
        this.parent.onNextPressed();
    }
}
