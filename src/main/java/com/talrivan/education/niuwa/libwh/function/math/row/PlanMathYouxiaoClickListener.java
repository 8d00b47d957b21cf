/*
 * On click, calls PlanHomeActivity.startMathYoung with the context of the SkipMathRow passed at
 * construction, ignoring the clicked view.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

class PlanMathYouxiaoClickListener implements View.OnClickListener {
    final SkipMathRow mathRow;

    PlanMathYouxiaoClickListener(SkipMathRow mathRow) {
        this.mathRow = mathRow;
    }

    @Override
    public void onClick(View view) {
        PlanHomeActivity.startMathYoung(mathRow.getContext());
    }
}
