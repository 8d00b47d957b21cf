/*
 * Opens the plan detail dialog for the radar chart's currently selected plan and records the click
 * with that plan's subject name. The selection is read from the row's holder at tap time, so it
 * follows later chart taps. Nothing happens when no item is selected.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.dialog.PlanDetailDialog;

class RadarStatsClickListener implements View.OnClickListener {
    final RadarPlanRow row;

    RadarStatsClickListener(RadarPlanRow row){
        this.row = row;
    }
    @Override
    public void onClick(View v) {
        AbstractPlan plan = (AbstractPlan) row.holder.radarView.getSelectItem();
        if(plan!=null){
            PlanDetailDialog.newInstance(plan,0L).show(row.getFragmentManagerOrDefault(),null);
            TrackManager.getInstance().trackClick("成绩统计: "+plan.getCategoryName());
        }
    }
}
