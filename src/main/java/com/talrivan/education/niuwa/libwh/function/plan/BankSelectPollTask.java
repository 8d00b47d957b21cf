/*
 * Action run once the bank selection is ready: it marks the activity ready, shows the library
 * manager's dialog over it, reports the morning homework silently with 5000L, and then reloads the
 * train state.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.handler.LibWuhanManager;

class BankSelectPollTask implements ActionListener {

    final QuestionBankSelectActivity activity;

    BankSelectPollTask(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The flag is set first, so it already reads true while the dialog and the reports below
        // run.
        this.activity.ready = true;
        LibWuhanManager.getInstance().showDialog(this.activity.asBaseActivity(), this.activity.getSupportFragmentManager());
        HomeworkPlanManager.getInstance().reportHomeworkSilently(this.activity.morning, 5000L);
        HomeworkPlanManager.getInstance().reloadTrainState();
    }
}
