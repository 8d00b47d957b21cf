/*
 * On the plan-bookable event, calls refreshIfStale first and then startTest, so the test starts
 * after any refresh of stale state.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.event.EducationEventAdapter;

class PlanBookListener extends EducationEventAdapter {
    final QuestionBankSuperFuncActivity activity;
    PlanBookListener(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void onPlanBookable(PlanBookable planBookable) {
        activity.refreshIfStale();
        activity.startTest();
    }
}
