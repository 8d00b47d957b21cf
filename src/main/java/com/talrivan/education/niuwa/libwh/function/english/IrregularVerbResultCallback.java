package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Records a spoken answer with its elapsed time, then shows the answer dialog.
 */
class IrregularVerbResultCallback implements StringListener {
    final IrregularVerbTrainActivity$2 parent;
    final long startTime;

    IrregularVerbResultCallback(IrregularVerbTrainActivity$2 irregularVerbTrainActivity$2, long j) {
        this.parent = irregularVerbTrainActivity$2;
        this.startTime = j;
    }

    public void onValue(String result) {
        // The answer is recorded before the dialog opens, whatever the user does in the dialog.
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, result, System.currentTimeMillis() - this.startTime);
        AnswerCorrectDialog.newInstance(new IrregularVerbResultCallback$1(this)).show(this.parent.activity.getSupportFragmentManager(), null);
    }
}
