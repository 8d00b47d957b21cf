/*
 * String listener for a retried wrong question. It saves the value against the ready callback's
 * table and bean, with the time since readiness. It then shows the correct-answer dialog, whose
 * ResumeCallback is built from this listener.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Answer of a retried wrong question: saves it on the wrong record with the time since the
 * fragment was ready, then shows the correct-answer dialog before training resumes.
 */
class QuestionRetryAnswerListener implements StringListener {
    final QuestionRetryReadyCallback readyCallback;
    final long startTime;

    QuestionRetryAnswerListener(QuestionRetryReadyCallback readyCallback, long startTime) {
        this.readyCallback = readyCallback;
        this.startTime = startTime;
    }

    @Override
    public void onValue(String value) {
        // Milliseconds, e.g. ready at 1000 and answered at 4500 gives 3500.
        this.readyCallback.activity.saveAnswer(this.readyCallback.table, this.readyCallback.bean, value, System.currentTimeMillis() - this.startTime);
        // The save is called before the dialog is shown, so it does not depend on how the dialog
        // is closed.
        AnswerCorrectDialog.newInstance(new ResumeCallback(this)).show(this.readyCallback.activity.getSupportFragmentManager(), null);
    }
}
