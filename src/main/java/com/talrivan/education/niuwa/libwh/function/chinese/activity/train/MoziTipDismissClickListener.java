/*
 * Click handler with the same effect as MoziGuideTipClickListener: sets the Mozi train tip's
 * not-show flag to 1, then saves the tip state so it persists.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;

class MoziTipDismissClickListener implements View.OnClickListener {
    final ChineseTrainMoziActivity activity;

    MoziTipDismissClickListener(ChineseTrainMoziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseMoziTrainTip(1);
        UserDataManager.getInstance().saveTipShown();
    }
}
