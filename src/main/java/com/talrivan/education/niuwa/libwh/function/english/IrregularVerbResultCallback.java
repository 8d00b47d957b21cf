/*
 * Saves the answer to a replayed irregular-verb choice question, then shows the answer-correct
 * dialog. The activity, table and bean all come from the parent replay callback; only the start
 * time is held here.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class IrregularVerbResultCallback implements StringListener {
    final IrregularVerbChoiceReplayCallback parent;
    final long startTime;

    IrregularVerbResultCallback(IrregularVerbChoiceReplayCallback irregularVerbChoiceReplayCallback, long startTime) {
        this.parent = irregularVerbChoiceReplayCallback;
        this.startTime = startTime;
    }

    public void onValue(String result) {
        // Elapsed time is now minus startTime in milliseconds. For example, shown at 10000 and
        // answered at 13500 gives 3500.
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, result, System.currentTimeMillis() - this.startTime);
        AnswerCorrectDialog.newInstance(new IrregularVerbResultNextCallback(this)).show(this.parent.activity.getSupportFragmentManager(), null);
    }
}
