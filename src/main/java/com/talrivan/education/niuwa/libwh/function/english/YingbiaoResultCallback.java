package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Records a spoken answer with its elapsed time, then moves straight to the next item without a
 * dialog.
 */
class YingbiaoResultCallback implements StringListener {
    final EnglishYingbiaoTrainActivity$1 parent;
    final long startTime;

    YingbiaoResultCallback(EnglishYingbiaoTrainActivity$1 englishYingbiaoTrainActivity$1, long j) {
        this.parent = englishYingbiaoTrainActivity$1;
        this.startTime = j;
    }

    public void onValue(String result) {
        // Elapsed time is now minus the start time captured when this callback was created.
        this.parent.this$0.recordAnswer(this.parent.val$table, this.parent.val$bean, result, System.currentTimeMillis() - this.startTime);
        this.parent.this$0.showNext();
    }
}
