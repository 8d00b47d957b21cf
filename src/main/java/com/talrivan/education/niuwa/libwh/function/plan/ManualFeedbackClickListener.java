/*
 * On click, logs a tracking event for the manual feedback entry and then opens a
 * CustomerServiceDialog over the activity.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.CustomerServiceDialog;

class ManualFeedbackClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;

    ManualFeedbackClickListener(QuestionBankSelectActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("人工反馈");
        // The String cast decides which newInstance overload receives the null argument.
        CustomerServiceDialog dialog = CustomerServiceDialog.newInstance((String) null);
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
