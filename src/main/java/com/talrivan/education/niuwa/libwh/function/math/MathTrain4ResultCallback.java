/*
 * String listener that receives the entered answer and writes it onto the question held by its
 * parent ready callback. It then shows a new AnswerCorrectDialog on the activity's support
 * fragment manager, and the dialog's Next handler calls goNext.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Stores the entered answer on the enclosing question data, then shows the answer dialog and
 * advances on its Next.
 */
class MathTrain4ResultCallback implements StringListener {
    /**
     * Provides both the question to update and the activity used for the dialog and for advancing.
     */
    final MathTrain4QuestionReadyCallback parent;

    MathTrain4ResultCallback(MathTrain4QuestionReadyCallback parent) {
        this.parent = parent;
    }

    @Override // com.talrivan.education.niuwa.libwh.view.listener.StringListener
    public void onValue(String str) {
        // Set before showing the dialog, so the result is kept even if the dialog is dismissed.
        this.parent.tikuable.setResult(str);
        // Each onValue call builds and shows its own dialog instance, with a null fragment tag.
        AnswerCorrectDialog.newInstance(new AnswerCorrectDialog.OnDialogFragmentClickListener() {
            // goNext is called only from this Next handler, never directly from onValue.
            @Override // com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog.OnDialogFragmentClickListener
            public void onNext() {
                // Advance only after the user has seen the answer dialog.
                MathTrain4ResultCallback.this.parent.activity.goNext();
            }
        }).show(this.parent.activity.getSupportFragmentManager(), null);
    }
}
