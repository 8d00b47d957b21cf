/*
 * Keeps the recite activity and, on click, calls its onNextPressed; the clicked view is ignored,
 * so the review translation page shares the activity's own next step.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ReciteReviewTranslationNextClickListener implements View.OnClickListener {
    final EnglishReciteTrainActivity outer;
    ReciteReviewTranslationNextClickListener(EnglishReciteTrainActivity outer) { this.outer = outer; }

    @Override
    public void onClick(View v) {
        // Goes to the next recite item through the activity's shared handler.
        outer.onNextPressed();
    }
}
