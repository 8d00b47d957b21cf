/*
 * Click handler for the guide dialog: sets the Mozi train tip's not-show flag to 1, then saves the
 * tip state so the setting persists.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;

class MoziGuideTipClickListener implements View.OnClickListener {
    final MoziGuideItemClickListener owner;

    MoziGuideTipClickListener(MoziGuideItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseMoziTrainTip(1);
        UserDataManager.getInstance().saveTipShown();
    }
}
