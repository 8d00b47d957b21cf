/*
 * Runs after the reading activity adds the vocabulary item to the plan. It relabels the action
 * button, shows a dialog whose callback opens bind-parent help, then reports plan progress and
 * reloads the train state.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.handler.LibWuhanManager;

class PlanAddedAction implements ActionListener {
    final ReciteReadPreTrainActivity activity;


    PlanAddedAction(ReciteReadPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Uses the same "go to plan" label that setupToolbar shows whenever the plan already holds
        // the vocabulary item.
        activity.getActionButton().setText("前往计划");

        LibWuhanManager.getInstance().showDialogWithCallbacks(activity.asBaseActivity(), activity.getSupportFragmentManager(), "快速访问单词朗读", new DelayedStartAction(this));

        HomeworkPlanManager.getInstance().reportIfDoneCountChanged(CommonUtil.dayStartPlus(0), 5000);
        HomeworkPlanManager.getInstance().reloadTrainState();

    }
}
