/*
 * Action that opens the competition ranking screen for the first poem-game competition in the
 * global config, using the host activity reached through the rank click listener's fragment.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRankingActivity;

class RankingOpener implements ActionListener {
    final PoetryRankClickListener page;

    RankingOpener(PoetryRankClickListener listener) {
        this.page = listener;
    }

    @Override
    public void execute() {
        // Nothing opens when the config holds no competition entries; otherwise only entry zero's
        // book key is used, so any later entries are ignored.
        if (!CommonUtil.isEmptyObject(UserDataManager.getInstance().getGlobalConfig().getChinesePoemGameCompetition())) {
            CompetitionRankingActivity.start(UserDataManager.getInstance().getGlobalConfig().getChinesePoemGameCompetition().get(0).getBookKey(), page.fragment.getHostActivity());
        }
    }
}
