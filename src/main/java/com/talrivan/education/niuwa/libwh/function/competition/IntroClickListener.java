/*
 * Click handler for the intro button in CompetitionActivity: it records a click event and then
 * asks the activity to show its intro tip.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class IntroClickListener implements View.OnClickListener {

    final CompetitionActivity activity;

    IntroClickListener(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("介绍");
        activity.showIntroTip();
    }
}
