package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Records the answer typed in the exam input, with the time taken, then moves to the next item.
 */
class VoaListenTimedClickListener implements View.OnClickListener {
    final EnglishVOAListenTrainActivity$3 parent;
    final long startTime;

    VoaListenTimedClickListener(EnglishVOAListenTrainActivity$3 englishVOAListenTrainActivity$3, long j) {
        this.parent = englishVOAListenTrainActivity$3;
        this.startTime = j;
    }

    public void onClick(View v) {
        // Elapsed time is now minus the start time captured when this listener was built.
        this.parent.this$0.saveAnswer(this.parent.val$table, this.parent.val$bean, this.parent.this$0.examHolder.getFragment().buildResult(), System.currentTimeMillis() - this.startTime);
        this.parent.this$0.goNext();
    }
}
