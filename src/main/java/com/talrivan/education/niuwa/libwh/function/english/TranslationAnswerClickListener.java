/*
 * Submits one translation answer. On click it saves the result built by the activity's
 * multi-choice fill fragment, together with the given table and item and the time spent, then
 * moves to the next question.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

class TranslationAnswerClickListener implements View.OnClickListener {
    /**
     * Start timestamp in ms; saveAnswer receives the click time minus this value, for example
     * 16500 − 10000 = 6500.
     */
    final long startTime;

    final EnglishTranslationTrainActivity owner;
    final Table_question_wrong table;
    final Tikuable bean;

    TranslationAnswerClickListener(EnglishTranslationTrainActivity englishTranslationTrainActivity, Table_question_wrong table, Tikuable bean, long startTime) {
        this.owner = englishTranslationTrainActivity;
        this.table = table;
        this.bean = bean;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View v) {
        // The answer is saved before goNext, so the fragment still holds this question's input
        // when buildResult is called.
        owner.saveAnswer(table, bean, owner.translationPracticeFragment.getMultiChoiceFillFragment().buildResult(), System.currentTimeMillis() - startTime);
        owner.goNext();
    }
}
