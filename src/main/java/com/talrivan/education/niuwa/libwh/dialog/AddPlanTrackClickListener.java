/*
 * Click listener that sends one fixed label to TrackManager; the dialog reference it holds plays
 * no part in onClick.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Only records the tap; it does not add anything to a plan.
 */
class AddPlanTrackClickListener implements View.OnClickListener{
    final QuestionBankSelectDialog dialog;

    AddPlanTrackClickListener(QuestionBankSelectDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("加入每日计划");
    }
}
