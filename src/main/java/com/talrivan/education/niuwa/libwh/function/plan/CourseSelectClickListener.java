/*
 * Click handler for one course entry: records the bound subject bean and its index in the
 * activity's plan selector under the "COURSE" kind with level 1, then redraws the screen.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;

class CourseSelectClickListener implements View.OnClickListener {
    final NewPlanHomeActivity activity;
    final SubjectBean bean;
    final int index;

    CourseSelectClickListener(NewPlanHomeActivity base, SubjectBean bean, int index) {
        this.activity = base;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.planSelector.select(bean, "COURSE", 1, index);
        // Runs after select so that the redrawn views read the new choice.
        activity.refreshViews();
    }
}
