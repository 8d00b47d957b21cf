/*
 * Runnable that re-renders a PlanDetailRow by passing the row's own current data to its showPlan
 * method.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;


class PlanDetailRefreshTask implements Runnable {
    final PlanDetailRow detailRow;

    PlanDetailRefreshTask(PlanDetailRow detailRow) {
        this.detailRow = detailRow;
    }

    @Override
    public void run() {
        detailRow.showPlan(detailRow.getData());
    }
}
