/*
 * Click handler that logs a rule-description click and opens the rule screen from the fragment's
 * host activity, passing a fixed poem-competition title and the path of the poem rule HTML page.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRuleActivity;

class RuleClickListener implements View.OnClickListener {

    final PoetryCompetitionFragment fragment;

    RuleClickListener(PoetryCompetitionFragment poetryFragment) {
        this.fragment = poetryFragment;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("规则说明");
        CompetitionRuleActivity.start(fragment.getHostActivity(), "古诗大赛", "/rule_description_poem.html");
    }
}
