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
        // With no callback (none given, or lost when the dialog was recreated) it still closes.
        if (dialog.callback != null) {
            dialog.callback.execute(null);
        }
        dialog.dismiss();
    }
}
