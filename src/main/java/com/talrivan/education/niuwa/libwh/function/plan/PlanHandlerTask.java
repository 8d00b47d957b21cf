/*
 * Task that runs three steps in order: it shows the LibWuhanManager dialog over the activity, has
 * HomeworkPlanManager report if the done count from today's day start has changed, and reloads the
 * training state.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.handler.LibWuhanManager;

class PlanHandlerTask implements ActionListener {
    final QuestionBankSuperFuncActivity activity;

    PlanHandlerTask(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void execute() {
        LibWuhanManager.getInstance().showDialog(activity.asBaseActivity(), activity.getSupportFragmentManager());
        HomeworkPlanManager.getInstance().reportIfDoneCountChanged(CommonUtil.dayStartPlus(0), 5000L);
        // The reload comes after the report, so the report is made against the state from before
        // the reload.
        HomeworkPlanManager.getInstance().reloadTrainState();
    }
}
