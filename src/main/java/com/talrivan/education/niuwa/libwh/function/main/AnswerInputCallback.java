/*
 * Receives the answer string from the input of ReadingPlanReadyCallback. It plays the success
 * sound, saves the answer for the parent's row and bean along with the time elapsed since
 * startTime, then shows AnswerCorrectDialog.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.util.AudioUtil;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class AnswerInputCallback implements StringListener {
    final ReadingPlanReadyCallback parent;
    /**
     * Epoch milliseconds captured by the creator; the saved duration is the current time minus
     * this value, so 12000 to 15500 gives 3500.
     */
    final long startTime;

    AnswerInputCallback(ReadingPlanReadyCallback outer, long startTime) {
        this.parent = outer;
        this.startTime = startTime;
    }

    public void onValue(String value) {
        AudioUtil.getInstance().playTeachSuccessSound();
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, value, System.currentTimeMillis() - this.startTime);
        AnswerCorrectDialog.newInstance(new ReadingPlanCorrectDialogCallback(this)).show(this.parent.activity.getDialogFragmentManager(), null);
    }
}
