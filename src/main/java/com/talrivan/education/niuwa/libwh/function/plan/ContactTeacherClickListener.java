/*
 * Click handler that records a "免费咨询" click through TrackManager, then shows a
 * CustomerServiceDialog with a scan-to-add-teacher prompt on the activity's fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.CustomerServiceDialog;

class ContactTeacherClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;

    ContactTeacherClickListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("免费咨询");
        CustomerServiceDialog.newInstance("↓扫码加老师微信，免费咨询").show(this.activity.getSupportFragmentManager(), null);
    }
}
