/*
 * Action behind the link in the unfinished-plans tip. It reaches the home row through
 * UndoneSpanClickCallback and opens the homework screen, with the row's context cast to
 * EducationActivity.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class UndoneSpanCallback implements ActionListener {
    final UndoneSpanClickCallback parentSpan;

    UndoneSpanCallback(UndoneSpanClickCallback tUndoneRowSpan) {
        this.parentSpan = tUndoneRowSpan;
    }

    @Override
    public void execute() {
        ((EducationActivity)parentSpan.row.getContext()).navigateTo(HomeworkActivity.class);
    }
}
