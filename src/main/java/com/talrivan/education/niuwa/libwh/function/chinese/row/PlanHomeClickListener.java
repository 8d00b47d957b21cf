/*
 * When the link is tapped, opens the plan home screen through startChineseYoung, using the owning
 * row's context.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

class PlanHomeClickListener implements View.OnClickListener {
    final ChineseSkipPlanAdapter owner;

    PlanHomeClickListener(ChineseSkipPlanAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PlanHomeActivity.startChineseYoung(owner.getContext());
    }
}
