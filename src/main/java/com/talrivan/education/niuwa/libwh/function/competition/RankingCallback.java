/*
 * Action run through the ranking button's login check; it opens the competition ranking for the
 * first Chinese clear-game competition in the global config.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRankingActivity;

class RankingCallback implements ActionListener {

    final RankingClickListener listener;

    RankingCallback(RankingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Does nothing when that competition list is empty; otherwise ignorePause is set before
        // the ranking activity starts.
        if (!CommonUtil.isEmptyObject(UserDataManager.getInstance().getGlobalConfig().getChineseClearGameCompetition())) {
            listener.activity.ignorePause = true;
            CompetitionRankingActivity.start(UserDataManager.getInstance().getGlobalConfig().getChineseClearGameCompetition().get(0).getBookKey(), listener.activity.asBaseActivity());
        }
    }
}
