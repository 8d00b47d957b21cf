/*
 * Click handler for one grade entry: records the bound subject bean and its index in the
 * activity's plan selector under the "GRADE" kind with level 0, then redraws the screen.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;

class GradeSelectClickListener implements View.OnClickListener {
    final NewPlanHomeActivity activity;
    final SubjectBean bean;
    final int index;

    GradeSelectClickListener(NewPlanHomeActivity base, SubjectBean bean, int index) {
        this.activity = base;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.planSelector.select(bean, "GRADE", 0, index);
        // Runs after select so that the redrawn views read the new choice.
        activity.refreshViews();
    }
}
