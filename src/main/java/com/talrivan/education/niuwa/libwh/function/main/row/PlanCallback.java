/*
 * Action passed by PlanClickListener to the sync call. It opens the homework screen from the home
 * row's context, reached through that listener and cast to EducationActivity.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class PlanCallback implements ActionListener {
    final PlanClickListener parentClick;

    PlanCallback(PlanClickListener parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    public void execute() {
        ((EducationActivity) parentClick.row.getContext()).navigateTo(HomeworkActivity.class);
    }
}
