/*
 * Handles taps on the vocabulary-report row: it records a click, then opens the report URL from
 * the user config when the homework plan holds the review item built with 10, and otherwise calls
 * isValidCode(9) on SystemEventBus.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteReportClickListener implements View.OnClickListener {

    ReciteReportClickListener(ReciteReportRow reciteReportRow) {
        owner = reciteReportRow;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("词汇量报告");
        // Uses the same createReviewItem(10) key that ReciteReportRow looks up for its caption, so
        // both agree on whether the plan has it.
        boolean hasItem = HomeworkPlanManager.getInstance().hasItemWithSameKey(
                HomeworkPlanManager.getInstance().createReviewItem(10));
        if (hasItem) {
            System.out.println("jdoe appurl=" + UserDataManager.getInstance().getUserConfig().getReciteReportAppUrl());
            H5RouteUtils.openUrl(UserDataManager.getInstance().getUserConfig().getReciteReportAppUrl(), owner.getContext());
        } else {
            SystemEventBus.getInstance().isValidCode(9);
        }
    }

    final ReciteReportRow owner;
}
