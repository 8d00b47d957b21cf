/*
 * Click handler that logs a click under a fixed tracking label, then asks the owning competition
 * fragment to show its prize tip.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class AwardListClickListener implements View.OnClickListener {
    final PoetryCompetitionFragment fragment;

    AwardListClickListener(PoetryCompetitionFragment poetryFragment) {
        this.fragment = poetryFragment;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("获奖名单");
        fragment.showPrizeTip();
    }
}
