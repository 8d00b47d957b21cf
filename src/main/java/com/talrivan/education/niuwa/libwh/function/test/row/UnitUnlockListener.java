/*
 * When a locked UnitScoreRow is tapped, opens the plan permission screen for the captured score's
 * plan, using the row's context. It passes the same 150 argument as PlanUnlockListener.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity;

class UnitUnlockListener implements View.OnClickListener {
    final PlanTestScoreBean score;
    final UnitScoreRow row;

    UnitUnlockListener(UnitScoreRow row, PlanTestScoreBean bean) {
        this.row = row;
        this.score = bean;
    }

    @Override
    public void onClick(View view) {
        PlanPermissionActivity.start(this.row.getContext(), this.score.plan(), 150);
    }
}
