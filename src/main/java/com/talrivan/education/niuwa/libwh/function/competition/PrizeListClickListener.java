/*
 * Click handler for the prize-list button in CompetitionActivity: it records a click event and
 * then asks the activity to show last week's prize tip.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class PrizeListClickListener implements View.OnClickListener {

    final CompetitionActivity activity;

    PrizeListClickListener(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("获奖名单");
        activity.showLastWeekPrizeTip();
    }
}
