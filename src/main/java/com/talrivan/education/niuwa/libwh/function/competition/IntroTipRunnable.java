/*
 * Marks the intro tip as shown by setting its flag to 1 in the user's tip state, then calls
 * saveTipShown on the same manager.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.talrivan.corefeature.education.client.UserDataManager;

class IntroTipRunnable implements Runnable {
    final CompetitionActivity activity;

    IntroTipRunnable(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserDataManager.getInstance().getTipShown().setIsShowIntroTip(1);
        UserDataManager.getInstance().saveTipShown();
    }
}
