/*
 * On click, logs a rules tracking event and starts CompetitionRuleActivity from the host activity
 * with a fixed title string and the relative page path of the rule description.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRuleActivity;

class HomeRuleClickListener implements View.OnClickListener {

    final HomeCompetitionFragment fragment;

    HomeRuleClickListener(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("规则说明");
        CompetitionRuleActivity.start(fragment.getHostActivity(),
                "成语挑战赛",
                "/rule_description.html");
    }
}
