/*
 * Click handler for the homework entry. When HomeworkPlanManager reports the activity's plan
 * already in the module, it opens HomeworkActivity; otherwise it asks the manager to add the
 * default plan, passing null for the last two arguments.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class HomeworkClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;

    HomeworkClickListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HomeworkPlanManager.getInstance().hasPlanInModule(this.activity.plan)) {
            HomeworkActivity.start(this.activity.asBaseActivity());
        } else {
            HomeworkPlanManager.getInstance().addDefaultPlanToModule(this.activity.asBaseActivity(), this.activity.plan, null, null);
        }
    }
}
