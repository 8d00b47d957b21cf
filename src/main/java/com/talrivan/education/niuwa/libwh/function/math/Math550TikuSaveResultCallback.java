/*
 * Stores a received answer string as the result of one question object, then shows an
 * AnswerCorrectDialog whose next action calls goNext on the training activity.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class Math550TikuSaveResultCallback implements StringListener {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;

    Math550TikuSaveResultCallback(Math550TikuTrainActivity math550TikuTrainActivity, Tikuable tikuable) {
        this.activity = math550TikuTrainActivity;
        this.tikuable = tikuable;
    }

    @Override // com.talrivan.education.niuwa.libwh.view.listener.StringListener
    public void onValue(String str) {
        // Setting the result before showing the dialog means it is already recorded even if the
        // dialog is never confirmed.
        this.tikuable.setResult(str);
        AnswerCorrectDialog.newInstance(new AnswerCorrectDialog.OnDialogFragmentClickListener() {
            @Override // com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog.OnDialogFragmentClickListener
            public void onNext() {
                // The call goes through the outer instance, so next acts on the activity passed to
                // the constructor.
                Math550TikuSaveResultCallback.this.activity.goNext();
            }
        }).show(this.activity.getSupportFragmentManager(), null);
    }
}
