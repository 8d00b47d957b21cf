/*
 * On click, saves the multi-fill answer string built by the quiz fragment, along with the
 * milliseconds since startTime, using the parent callback's table and bean. Only after that save
 * returns does it call goNext.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class IrregularVerbTimedClickListener implements View.OnClickListener {
    final IrregularVerbQuizReplayCallback parent;
    final long startTime;

    IrregularVerbTimedClickListener(IrregularVerbQuizReplayCallback irregularVerbQuizReplayCallback, long startTime) {
        this.parent = irregularVerbQuizReplayCallback;
        this.startTime = startTime;
    }

    public void onClick(View v) {
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, this.parent.activity.quizFragment.getEnglishMultiFillFragment().buildAnswerString(), System.currentTimeMillis() - this.startTime);
        this.parent.activity.goNext();
    }
}
