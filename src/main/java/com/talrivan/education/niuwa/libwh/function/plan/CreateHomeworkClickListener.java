/*
 * Click handler that opens a rank page for a homework plan built from the activity's plan, or
 * shows an alert instead when the plan has no scores yet.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.HomeAppUrlBuilder;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class CreateHomeworkClickListener implements View.OnClickListener {

    final QuestionBankSelectActivity activity;

    CreateHomeworkClickListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.plan must be set before any click, since allScores is read on it directly; with
        // no scores the user sees a "no practice records yet" alert and no URL is built.
        if (CommonUtil.isEmptyObject(this.activity.plan.allScores())) {
            AlertConfirmDialog.createWithText(this.activity.asBaseActivity(), "尚无做题记录！");
            return;
        }
        // The plan builds a homework plan, the URL builder turns it into a rank URL, and that URL
        // opens as an H5 page in the activity.
        H5RouteUtils.openUrl(HomeAppUrlBuilder.getInstance().rankUrl(this.activity.plan.createHomeworkPlan()), this.activity.asBaseActivity());
    }
}
