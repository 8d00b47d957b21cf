/*
 * Action behind the clickable keyword in the empty-plan tip. It reaches the home row through
 * PlanSpanClickCallback and opens the homework screen, casting the row's context to
 * EducationActivity.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class PlanSpanCallback implements ActionListener {
    final PlanSpanClickCallback parentSpan;

    PlanSpanCallback(PlanSpanClickCallback parentSpan) {
        this.parentSpan = parentSpan;
    }

    @Override
    public void execute() {
        ((EducationActivity)parentSpan.row.getContext()).navigateTo(HomeworkActivity.class);
    }
}
