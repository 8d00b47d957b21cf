package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Takes a spoken answer, records it with the time taken since the item was shown, then opens the
 * answer dialog.
 */
class VoaListenResultCallback implements StringListener {
    final EnglishVOAListenTrainActivity$1 parent;
    final long startTime;

    VoaListenResultCallback(EnglishVOAListenTrainActivity$1 englishVOAListenTrainActivity$1, long j) {
        this.parent = englishVOAListenTrainActivity$1;
        this.startTime = j;
    }

    public void onValue(String result) {
        // The elapsed time is measured from the start time captured when this callback was
        // created.
        this.parent.this$0.saveAnswer(this.parent.val$table, this.parent.val$bean, result, System.currentTimeMillis() - this.startTime);
        AnswerCorrectDialog.newInstance(new EnglishVOAListenTrainActivity$1$1$1(this)).show(this.parent.this$0.getSupportFragmentManager(), null);
    }
}
