/*
 * Runnable wrapper that calls startTest on the held QuestionBankSuperFuncActivity when run, for
 * code that takes a Runnable.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

class ActivityRefreshRunnable implements Runnable {
    final QuestionBankSuperFuncActivity activity;

    ActivityRefreshRunnable(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void run() {
        activity.startTest();
    }
}
