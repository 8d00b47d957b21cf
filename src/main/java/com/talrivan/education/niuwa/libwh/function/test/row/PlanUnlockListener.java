/*
 * Opens the plan permission screen for the score's plan when a locked TestScoreResultRow is
 * tapped. The bean is captured when the listener is created, which is at bind time.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity;

class PlanUnlockListener implements View.OnClickListener {
    final TestScoreResultRow row;
    final PlanTestScoreBean score;

    PlanUnlockListener(TestScoreResultRow row, PlanTestScoreBean bean) {
        this.row = row;
        this.score = bean;
    }

    @Override
    public void onClick(View view) {
        PlanPermissionActivity.start(this.row.getContext(), this.score.plan(), 150);
    }
}
