/*
 * Click handler that flips the home activity between its two competition types, logging a tracking
 * click named after the type being left.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class HomeModeToggleClickListener implements View.OnClickListener {
    final HomeCompetitionMainActivity activity;

    HomeModeToggleClickListener(HomeCompetitionMainActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("转换" + (activity.competitionType == 0 ? "古诗大赛" : "成语大赛"));
        // Adding one and taking modulo 2 alternates the type: 0 becomes 1 and 1 becomes 0.
        int cType = (activity.competitionType + 1) % 2;
        activity.switchCompetitionType(cType);
    }
}
