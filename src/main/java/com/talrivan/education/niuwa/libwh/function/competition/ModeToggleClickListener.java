/*
 * Click handler on the main competition activity that logs the current competition type and then
 * shows the fragment for the other type.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ModeToggleClickListener implements View.OnClickListener {
    final CompetitionMainActivity activity;

    ModeToggleClickListener(CompetitionMainActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick(
                "转换" + (activity.competitionType == 0 ? "古诗大赛" : "成语大赛")
        );
        // The next type is (current + 1) % 2, so type 0 shows fragment 1 and type 1 shows fragment
        // 0; the tracking label above is built from the type before this switch.
        activity.showFragment((activity.competitionType + 1) % 2);
    }
}
