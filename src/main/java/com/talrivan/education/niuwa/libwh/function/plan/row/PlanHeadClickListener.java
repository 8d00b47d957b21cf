/*
 * Click handler for a plan's head row. On click it opens a PlanRowDialog for the head row's plan
 * and shows it through the row's getFragmentManagerOrDefault with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.test.dialog.PlanRowDialog;

class PlanHeadClickListener implements View.OnClickListener {

    final PlanRow.PlanHeadRow headRow;

    PlanHeadClickListener(PlanRow.PlanHeadRow headRow) {
        this.headRow = headRow;
    }


    @Override
    public void onClick(View v) {
        PlanRowDialog.newInstance(headRow.getData()).show(this.headRow.getFragmentManagerOrDefault(), null);
    }
}
