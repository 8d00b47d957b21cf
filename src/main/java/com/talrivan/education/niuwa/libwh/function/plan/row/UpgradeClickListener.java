/*
 * Handles the radar row's upgrade button. It records a click tagged with the plan's subject name,
 * then opens PlanPermissionActivity for the plan captured when bindPlan attached this listener,
 * which need not be the chart's current selection.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity;

class UpgradeClickListener implements View.OnClickListener {
    final RadarPlanRow row;
    final AbstractPlan plan;

    UpgradeClickListener(RadarPlanRow row, AbstractPlan plan) {
        this.row = row;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("点击升级  当前学科为:" + plan.getCategoryName());
        PlanPermissionActivity.start(row.getContext(),plan,150);
    }
}
