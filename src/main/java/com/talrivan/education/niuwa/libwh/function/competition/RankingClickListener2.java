package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;

/**
 * Handles the poem ranking button. The ranking page opens only after the login check passes.
 */
class RankingClickListener2 implements View.OnClickListener {

    final PoetryCompetitionActivity activity;
    RankingClickListener2(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        EducationClient.getInstance().checkLogin(activity.asBaseActivity(), new RankingCallback2(this));
    }
}
