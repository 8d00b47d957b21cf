/*
 * Forwards a radar chart item tap to RadarPlanRow.bindPlan, so the detail texts switch to the
 * tapped plan. The plan is cast to AbstractPlan, so every chart item must be an AbstractPlan.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.education.niuwa.libwh.function.test.view.RadarChartView;

class RadarItemSelectListener implements RadarChartView.OnItemClickListener {
    final RadarPlanRow row;

    RadarItemSelectListener(RadarPlanRow row){
        this.row = row;
    }
    @Override
    public void onItemClick(int position, Plan plan) {
        row.bindPlan((AbstractPlan)plan);
    }
}
