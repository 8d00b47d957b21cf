/*
 * Click handler for the plan header's radar-chart label. It shows a PlanRowDialog built for the
 * stored plan through the owning row's fragment manager, then records a click event with
 * TrackManager.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.test.dialog.PlanRowDialog;

class RadarChartClickListener implements View.OnClickListener {
    final PlanHeadRow owner;
    final AbstractPlan planStructure;

    RadarChartClickListener(PlanHeadRow owner, AbstractPlan planStructure) {
        this.owner = owner;
        this.planStructure = planStructure;
    }

    @Override
    public void onClick(View v) {
        PlanRowDialog.newInstance(planStructure).show(owner.getFragmentManagerOrDefault(),null);
        TrackManager.getInstance().trackClick("能力总览");
    }
}
