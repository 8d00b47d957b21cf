/*
 * Click handler for the rules button: it records a click event, sets the activity's ignorePause
 * flag, then opens CompetitionRuleActivity with a fixed title and the rule page path.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRuleActivity;

class RuleClickListener implements View.OnClickListener {

    final CompetitionActivity activity;

    RuleClickListener(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("规则说明");
        activity.ignorePause = true;
        CompetitionRuleActivity.start(activity.asBaseActivity(), "成语挑战赛", "/rule_description.html");
    }
}
