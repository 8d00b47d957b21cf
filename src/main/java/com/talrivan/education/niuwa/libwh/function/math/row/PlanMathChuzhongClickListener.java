/*
 * On click, calls PlanHomeActivity.startMathMiddle with the context of the SkipMathRow passed at
 * construction, whatever view was clicked.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

class PlanMathChuzhongClickListener implements View.OnClickListener {
    final SkipMathRow mathRow;

    PlanMathChuzhongClickListener(SkipMathRow mathRow) {
        this.mathRow = mathRow;
    }

    @Override
    public void onClick(View view) {
        PlanHomeActivity.startMathMiddle(mathRow.getContext());
    }
}
