/*
 * Click handler that records a tracking click under the chengyu contest label and then opens
 * CompetitionMainActivity with argument 0 from the held pre-list activity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.competition.CompetitionMainActivity;

class ChengyuCompetitionClickListener implements View.OnClickListener {
    /**
     * Kept only to supply its base activity to CompetitionMainActivity.start.
     */
    final ChineseChengyuGamePreListActivity activity;

    ChengyuCompetitionClickListener(ChineseChengyuGamePreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("全民成语大赛");
        CompetitionMainActivity.start(activity.asBaseActivity(), 0);
    }
}
