/*
 * Handles the two actions of a DatePlanCompleteRow by showing a fixed message through
 * ErrorDisplayUtils; neither callback navigates or changes the activity's state.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.education.niuwa.libwh.function.test.row.DatePlanCompleteRow;

class ResultActionListener implements DatePlanCompleteRow.DatePlanActionListener {
    final HistoryPlanActivity activity;

    ResultActionListener(HistoryPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetailClicked() {
        ErrorDisplayUtils.showMessage("查看详情");
    }

    @Override
    public void onContinueClicked() {
        ErrorDisplayUtils.showMessage("继续完成");
    }
    
}
