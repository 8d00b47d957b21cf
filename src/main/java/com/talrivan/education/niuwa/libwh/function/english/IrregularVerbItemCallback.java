/*
 * Receives the answer string for one irregular-verb item and stores it on that item. It then opens
 * the answer-correct dialog. That dialog's next-step callback wraps this object, so the same
 * activity and item can still be reached after the dialog closes.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class IrregularVerbItemCallback implements StringListener {
    final IrregularVerbTrainActivity activity;
    final Tikuable tikuable;

    IrregularVerbItemCallback(IrregularVerbTrainActivity irregularVerbTrainActivity, Tikuable tikuable) {
        this.activity = irregularVerbTrainActivity;
        this.tikuable = tikuable;
    }

    public void onValue(String result) {
        this.tikuable.setResult(result);
        AnswerCorrectDialog.newInstance(new IrregularVerbItemNextCallback(this)).show(this.activity.getSupportFragmentManager(), null);
    }
}
