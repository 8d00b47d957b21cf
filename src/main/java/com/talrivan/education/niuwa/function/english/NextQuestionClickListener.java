/*
 * Advances the drill. It stamps the shown word's elapsed time into taketime before nextQuestion,
 * which saves that word's typed answer and replaces currentWord and questionStartTime.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class NextQuestionClickListener implements View.OnClickListener {
    final EnglishTrainActivity activity;
    NextQuestionClickListener(EnglishTrainActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        if (activity.currentWord != null) {
            activity.currentWord.taketime = System.currentTimeMillis() - activity.questionStartTime;
        }
        activity.nextQuestion();
    }
}
