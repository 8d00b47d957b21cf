/*
 * Forwards a click straight to onNextPressed on the translation training activity it was built
 * with.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class TranslationAdvanceClickListener implements View.OnClickListener {
    final EnglishTranslationTrainActivity owner;

    TranslationAdvanceClickListener(EnglishTranslationTrainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onNextPressed();
    }
}
