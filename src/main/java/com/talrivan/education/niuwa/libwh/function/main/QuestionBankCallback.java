/*
 * Callback passed by QuestionBankClickListener to syncWithProgress; its execute opens the plan
 * home screen with its default start, from the home activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

class QuestionBankCallback implements ActionListener {

    final QuestionBankClickListener parent;

    QuestionBankCallback(QuestionBankClickListener questionbankclicklistener) {
        parent = questionbankclicklistener;
    }

    @Override
    public void execute() {
        PlanHomeActivity.startDefault(parent.activity.asBaseActivity());
    }
}
