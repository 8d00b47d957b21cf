/*
 * Clicking the plan span starts a sync with progress through the shared EducationClient instance.
 * The sync uses the row's context and fragment manager, and a PlanSpanCallback built from this
 * callback receives the outcome.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;

/**
 * On execute it starts a sync with progress for the row's sync target; the SpannableBean argument
 * is ignored, and a PlanSpanCallback handles the result.
 */
class PlanSpanClickCallback implements Callback<SpannableBean> {
    final HomeMainRow row;

    PlanSpanClickCallback(HomeMainRow homeMainRow) {
        row = homeMainRow;
    }

    @Override
    public void execute(SpannableBean spannableBean) {
        // A new PlanSpanCallback is made on each click, so each sync gets its own result handler.
        EducationClient.getInstance().syncWithProgress(row.getContext(), row.getFragmentManagerOrDefault(), new PlanSpanCallback(this));
    }
}
