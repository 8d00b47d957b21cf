/*
 * Runnable that shows the activity's guide dialog when run, for code that takes a Runnable.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

class PlanHomeRefreshRunnable implements Runnable {
    final NewPlanHomeActivity activity;

    PlanHomeRefreshRunnable(NewPlanHomeActivity base) {
        this.activity = base;
    }

    @Override
    public void run() {
        activity.showGuideDialog();
    }
}
