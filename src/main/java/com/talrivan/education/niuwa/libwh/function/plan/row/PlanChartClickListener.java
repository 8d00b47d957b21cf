/*
 * Click handler for a chart row. On click it opens a PlanDetailDialog for the plan it was built
 * with, passing 0L as the second argument, and shows it through the chart row's
 * getFragmentManagerOrDefault with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.dialog.PlanDetailDialog;

class PlanChartClickListener implements View.OnClickListener {

    final PlanRow.PlanChartRow chartRow;
    final AbstractPlan plan;

    PlanChartClickListener(PlanRow.PlanChartRow chartRow, AbstractPlan plan) {
        this.chartRow = chartRow;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        PlanDetailDialog.newInstance(plan, 0L).show(chartRow.getFragmentManagerOrDefault(), null);
    }
}
