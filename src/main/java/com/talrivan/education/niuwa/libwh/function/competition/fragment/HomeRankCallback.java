/*
 * Action run after the rank button's login check; it opens the competition ranking screen for the
 * book key of the first entry in the global config's competition list.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRankingActivity;

class HomeRankCallback implements ActionListener {

    final HomeRankClickListener listener;
    HomeRankCallback(HomeRankClickListener l) {
        listener = l;
    }

    @Override
    public void execute() {
        // If CommonUtil.isEmptyObject reports the list empty, execute does nothing, so get(0) is
        // only reached for a non-empty value.
        if (!CommonUtil.isEmptyObject(
                UserDataManager.getInstance().getGlobalConfig().getChineseClearGameCompetition()
        )) {
            CompetitionRankingActivity.start(UserDataManager.getInstance().getGlobalConfig().getChineseClearGameCompetition().get(0).getBookKey(), listener.fragment.getHostActivity());
        }

    }
}
