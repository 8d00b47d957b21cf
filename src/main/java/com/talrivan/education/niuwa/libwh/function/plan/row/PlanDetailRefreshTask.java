package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;

/**
 * Posted from createView to start loading the row's own plan.
 */
class PlanDetailRefreshTask implements Runnable {
    final PlanDetailRow detailRow;

    PlanDetailRefreshTask(PlanDetailRow detailRow) {
        this.detailRow = detailRow;
    }

    @Override
    public void run() {
        detailRow.showPlan((AbstractPlan) detailRow.getData());
    }
}
