/*
 * Runnable that calls startTest on the held activity, the same action taken by the start and retry
 * buttons.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

class QuestionBankReloadRunnable implements Runnable {
    final QuestionBankSuperFuncActivity activity;

    QuestionBankReloadRunnable(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void run() {
        activity.startTest();
    }
}
