/*
 * Click handler that records a tracking click under the poem contest label and then opens
 * CompetitionMainActivity with argument 1 from the held pre-list activity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.competition.CompetitionMainActivity;

class PoemCompetitionClickListener implements View.OnClickListener {
    /**
     * Kept only to supply its base activity to CompetitionMainActivity.start.
     */
    final ChinesePoemGamePreListActivity activity;

    PoemCompetitionClickListener(ChinesePoemGamePreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("全民古诗大赛");
        CompetitionMainActivity.start(activity.asBaseActivity(), 1);
    }
}
