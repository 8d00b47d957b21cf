/*
 * Receives an answer string for one question object, records it as that question's result, and
 * shows an AnswerCorrectDialog whose next action moves the training activity on with goNext.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class Math550TikuResultCallback implements StringListener {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;

    Math550TikuResultCallback(Math550TikuTrainActivity math550TikuTrainActivity, Tikuable tikuable) {
        this.activity = math550TikuTrainActivity;
        this.tikuable = tikuable;
    }

    @Override // com.talrivan.education.niuwa.libwh.view.listener.StringListener
    public void onValue(String str) {
        // The result is stored first, so it is already set even if the user never presses next.
        this.tikuable.setResult(str);
        AnswerCorrectDialog.newInstance(new AnswerCorrectDialog.OnDialogFragmentClickListener() {
            @Override // com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog.OnDialogFragmentClickListener
            public void onNext() {
                // The call goes through the outer instance, so next always acts on the activity
                // this callback was built with.
                Math550TikuResultCallback.this.activity.goNext();
            }
        }).show(this.activity.getSupportFragmentManager(), null);
    }
}
