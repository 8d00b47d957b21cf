/*
 * On click, logs a prize-list tracking event and asks the fragment to show last week's prize tip,
 * even if it was shown before.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class HomePrizeClickListener implements View.OnClickListener {

    final HomeCompetitionFragment fragment;

    HomePrizeClickListener(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("获奖名单");
        fragment.showPrizeTip();
    }
}
