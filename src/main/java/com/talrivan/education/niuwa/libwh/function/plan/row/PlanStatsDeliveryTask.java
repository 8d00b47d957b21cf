/*
 * Runnable that hands a finished list of chart beans back to the load task's owning PlanDetailRow
 * through setAxisBeans.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import java.util.List;

class PlanStatsDeliveryTask implements Runnable {
    final PlanStatsLoadTask task;
    final List axisBeans ;

    PlanStatsDeliveryTask(PlanStatsLoadTask task,List axisBeans) {
        this.task = task;
        this.axisBeans = axisBeans;
    }

    @Override
    public void run() {
        task.owner.setAxisBeans(axisBeans);
    }
}
