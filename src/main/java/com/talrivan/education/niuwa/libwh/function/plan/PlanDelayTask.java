/*
 * Task that, when executed, asks HandlerUtils to refresh stale caches, passing the fixed argument
 * 300000L.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.HandlerUtils;

class PlanDelayTask implements ActionListener {
    final NewPlanHomeActivity activity;

    PlanDelayTask(NewPlanHomeActivity base) {
        this.activity = base;
    }

    @Override
    public void execute() {
        HandlerUtils.refreshStaleCaches(300000L);
    }
}
