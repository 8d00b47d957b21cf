/*
 * Start button handler that calls the activity's startTest; the retry button and the two runnables
 * make the same call.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

class QuestionBankStartClickListener implements View.OnClickListener {
    final QuestionBankSuperFuncActivity activity;

    QuestionBankStartClickListener(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        activity.startTest();
    }
}
