/*
 * Ranking-button handler that gives EducationClient.checkLogin a new PoemRankingCallback; that
 * callback, not this class, opens the ranking page.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;

/**
 * Handles the poem ranking button. The ranking page opens only after the login check passes.
 */
class PoemRankingClickListener implements View.OnClickListener {

    final PoetryCompetitionActivity activity;
    PoemRankingClickListener(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // A new callback is made for each click, and each one is tied to this listener and so to
        // its activity.
        EducationClient.getInstance().checkLogin(activity.asBaseActivity(), new PoemRankingCallback(this));
    }
}
