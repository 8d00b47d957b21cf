/*
 * Action handed by HomeworkClickListener to the sync call. It opens the homework screen from the
 * home row's context, which it reaches through that listener.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class HomeworkCallback implements ActionListener {
    final HomeworkClickListener parentListener;

    HomeworkCallback(HomeworkClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void execute() {
        ((EducationActivity) parentListener.row.getContext()).navigateTo(HomeworkActivity.class);
    }
}
