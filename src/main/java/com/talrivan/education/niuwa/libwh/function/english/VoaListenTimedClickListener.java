/*
 * Click for a timed exam listening question: saves the result built by the exam holder's fragment,
 * with the milliseconds since startTime, using the parent callback's table and bean, then moves
 * the activity on.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class VoaListenTimedClickListener implements View.OnClickListener {
    final VoaExamReplayCallback parent;
    final long startTime;

    VoaListenTimedClickListener(VoaExamReplayCallback voaExamReplayCallback, long startTime) {
        this.parent = voaExamReplayCallback;
        this.startTime = startTime;
    }

    public void onClick(View v) {
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, this.parent.activity.examHolder.getFragment().buildResult(), System.currentTimeMillis() - this.startTime);
        this.parent.activity.goNext();
    }
}
