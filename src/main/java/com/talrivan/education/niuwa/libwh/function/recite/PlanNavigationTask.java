/*
 * An ActionListener that relabels the activity's action button and shows a titled dialog. It then
 * asks HomeworkPlanManager to report a change in done count and reloads the train state.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.handler.LibWuhanManager;

class PlanNavigationTask implements ActionListener {
    final EnglishReciteBookPreTrainActivity activity;

    PlanNavigationTask(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.getActionButton().setText("前往计划");
        LibWuhanManager.getInstance().showDialogWithTitle(this.activity.asBaseActivity(), this.activity.getSupportFragmentManager(), "快速访问极速背单词");

        // The report takes CommonUtil.dayStartPlus(0) and 5000L. reloadTrainState is called
        // afterwards, so the reload follows the report request.
        HomeworkPlanManager.getInstance().reportIfDoneCountChanged(CommonUtil.dayStartPlus(0),5000L);
        HomeworkPlanManager.getInstance().reloadTrainState();
    }
}
