/*
 * On click, saves the answer built by the sentence fragment for the parent callback's row and
 * bean, timed from startTime, then moves on with goNext. The save comes first so the answer is
 * stored before the node changes.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class AnswerTimedClickListener implements View.OnClickListener {
    final SentencePlanReadyCallback parent;
    final long startTime;

    AnswerTimedClickListener(SentencePlanReadyCallback outer, long startTime) {
        this.parent = outer;
        this.startTime = startTime;
    }

    public void onClick(View v) {
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, this.parent.activity.sentencePlanHolder.getFragment().buildUserAnswer(), System.currentTimeMillis() - this.startTime);
        this.parent.activity.goNext();
    }
}
