/*
 * On click, starts a training session from the report's scores. It gathers the tiku item of every
 * score that has one and passes them, with the plan title and the setting's score time, to
 * HomeworkPlanManager.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.ArrayList;
import java.util.List;

class QuestionBankSubmitClickListener implements View.OnClickListener {
    final QuestionBankSuperFuncActivity activity;

    QuestionBankSubmitClickListener(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        List<Object> tikuables = new ArrayList<>();
        for(PlanTestScoreBean b : activity.reportScores) {
            // Scores without a tiku item are skipped, so the list can be shorter than
            // reportScores, or empty.
            if(b.tikuable() != null) {
                tikuables.add(b.tikuable());
            }
        }
        // Stays null when the activity has no setting, and null is then passed on as the time.
        Long time = null;
        if(activity.setting != null) {
            time = activity.setting.getScoreTime();
        }
        HomeworkPlanManager.getInstance().startTrainingFromTikus(activity.asBaseActivity(), activity.plan.title(), tikuables, time, 1);
    }
}
