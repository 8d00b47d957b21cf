package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

/**
 * Continue click handler.
 */
class AnswerCorrectContinueListener implements View.OnClickListener {

    final AnswerCorrectDialog dialog;

    AnswerCorrectContinueListener(AnswerCorrectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no callback the dialog stays open, because dismiss sits inside this check.
        if (dialog.callback != null) {
            dialog.callback.execute(null);
            dialog.dismiss();
        }
    }
}
