/*
 * Retry button handler that reruns the test by calling the activity's startTest, the same call the
 * start button makes.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

class QuestionBankRetryClickListener implements View.OnClickListener {
    final QuestionBankSuperFuncActivity activity;

    QuestionBankRetryClickListener(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        activity.startTest();
    }
}
