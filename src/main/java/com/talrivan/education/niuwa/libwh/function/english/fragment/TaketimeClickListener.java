/*
 * Finishes a question on tap: writes the elapsed time captured at construction onto the question,
 * then either moves the quiz to the next question or, in timed mode, ends the quiz with the time
 * since it started.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.draralia.module.common.activity.QuizActivity;

class TaketimeClickListener implements View.OnClickListener {
    final GrammarChoiceFragment fragment;
    final Tikuable tiku;
    final long taketime;
    final boolean isTimed;
    final QuizActivity activity;

    TaketimeClickListener(GrammarChoiceFragment grammarChoiceFragment, Tikuable tikuable, long taketime, boolean isTimed, QuizActivity quizActivity) {
        this.fragment = grammarChoiceFragment;
        this.tiku = tikuable;
        this.taketime = taketime;
        this.isTimed = isTimed;
        this.activity = quizActivity;
    }

    @Override
    public void onClick(View view) {
        this.tiku.setTaketime(this.taketime);
        // Untimed quizzes advance; timed ones report total elapsed time, e.g. started at 1000 ms
        // and tapped at 61000 ms gives onFinished(60000).
        if (!this.isTimed) {
            this.activity.goToNext();
        } else {
            this.activity.onFinished(System.currentTimeMillis() - this.activity.getStartTime());
        }
    }
}
