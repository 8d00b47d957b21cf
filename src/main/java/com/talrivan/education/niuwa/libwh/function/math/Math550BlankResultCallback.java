/*
 * Receives an answer string, stores it on the question object held by the parent callback, then
 * shows an AnswerCorrectDialog whose next action moves the parent's activity on with goNext.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class Math550BlankResultCallback implements StringListener {
    final GreaterThanTenQuestionReadyCallback parent;

    Math550BlankResultCallback(GreaterThanTenQuestionReadyCallback parent) {
        this.parent = parent;
    }

    @Override // com.talrivan.education.niuwa.libwh.view.listener.StringListener
    public void onValue(String str) {
        // The result is stored before the dialog appears, so it is already set by the time the
        // user presses next.
        this.parent.tikuable.setResult(str);
        AnswerCorrectDialog.newInstance(new AnswerCorrectDialog.OnDialogFragmentClickListener() {
            @Override // com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog.OnDialogFragmentClickListener
            public void onNext() {
                // The parent is reached through the outer instance, so next acts on the activity
                // the parent callback holds.
                Math550BlankResultCallback.this.parent.activity.goNext();
            }
        }).show(this.parent.activity.getSupportFragmentManager(), null);
    }
}
