/*
 * Keeps the activity's reportScores in step with the score rows: a selected score is added, a
 * deselected one is removed, and the begin image is updated after either change.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.education.niuwa.libwh.function.test.row.TestScoreResultRow;

class PlanScoreSelectionListener implements TestScoreResultRow.ScoreChangeCallback {

    final QuestionBankSuperFuncActivity activity;

    PlanScoreSelectionListener(QuestionBankSuperFuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScoreChanged(PlanTestScoreBean planTestScoreBean, boolean selected) {
        if (selected) {
            activity.reportScores.add(planTestScoreBean);
        } else {
            activity.reportScores.remove(planTestScoreBean);
        }
        // Runs on both branches, so the begin image is refreshed after every toggle.
        this.activity.updateBeginImage();
    }
}
