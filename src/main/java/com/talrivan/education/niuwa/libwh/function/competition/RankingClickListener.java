/*
 * Click handler for the ranking button: it records a click event, then passes a RankingCallback,
 * which opens the ranking page, to the client's checkLogin for the activity.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class RankingClickListener implements View.OnClickListener {

    final CompetitionActivity activity;

    RankingClickListener(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("竞技场排行榜");
        EducationClient.getInstance().checkLogin(activity.asBaseActivity(), new RankingCallback(this));
    }
}
