/*
 * Rule-button handler: it records the click, then starts CompetitionRuleActivity with the
 * activity, a title string and a page path.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRuleActivity;

/**
 * Opens the rule page for the poem competition, using the poem rule file.
 */
class PoemRuleClickListener implements View.OnClickListener {

    final PoetryCompetitionActivity activity;

    PoemRuleClickListener(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("规则说明");
        // The title and the page path are fixed strings, so every click opens the same rule page.
        CompetitionRuleActivity.start(activity.asBaseActivity(),
                "古诗大赛",
                "/rule_description_poem.html");
    }
}
