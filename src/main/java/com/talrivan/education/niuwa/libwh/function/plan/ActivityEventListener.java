/*
 * Forwards education lifecycle and homework-module events to QuestionBankSelectActivity, reading
 * and writing its ready flag and planRoot view and calling its refresh methods. On resume it skips
 * one cycle when ready is set. Otherwise it offers the plan-table dialog when the plan area is
 * visible, then refreshes the plan entry and progress, as stop also does.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.event.EducationEventAdapter;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AddPlanSuccessDialog;

class ActivityEventListener extends EducationEventAdapter {
    final QuestionBankSelectActivity activity;

    ActivityEventListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume2() {
        // ready works as a one-shot skip: the first resume after it is set only clears it, with no
        // dialog and no refresh.
        if (this.activity.ready) {
            this.activity.ready = false;
            return;
        }
        // getVisibility() of 0 is View.VISIBLE, so the dialog appears only when planRoot exists
        // and is shown.
        if (!(this.activity.planRoot == null || this.activity.planRoot.getVisibility() != 0)) {
            AddPlanSuccessDialog.newInstance("添加计划成功", "是否前往\"计划表\"查看？", new Callback() {
                @Override
                public void execute(Object result) {
                    if (Boolean.TRUE.equals(result)) {
                        HomeworkActivity.start(activity.asBaseActivity());
                    }
                }
            }).show(this.activity.getSupportFragmentManager(), null);
        }
        this.activity.refreshPlanEntry();
        this.activity.refreshProgress();
    }

    @Override
    public void onStop2() {
        this.activity.refreshPlanEntry();
        this.activity.refreshProgress();
    }

    @Override
    public void onHomeworkModuleItem(HomeworkModuleItemBean item) {
        this.activity.updateWrongBadge(item);
    }
}
