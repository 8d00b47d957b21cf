/*
 * Action that runs once the login check started by PoemRankingClickListener has passed. It reads
 * the poem competition list from the global config and starts the ranking activity with the first
 * entry's book key. It reaches the activity through the click listener that created it.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRankingActivity;

/**
 * Opens the ranking page for the first configured poem competition, and only if one is configured.
 */
class PoemRankingCallback implements ActionListener {

    final PoemRankingClickListener clickListener;
    PoemRankingCallback(final PoemRankingClickListener listener) {
        clickListener = listener;
    }

    /**
     * The config list is fetched twice in this one call: once for the empty check and once to read
     * entry 0.
     */
    @Override
    public void execute() {
        // If the list is empty or missing, nothing opens. This guard keeps get(0) below from
        // failing.
        if (!CommonUtil.isEmptyObject(
                UserDataManager.getInstance().getGlobalConfig().getChinesePoemGameCompetition()
        )) {
            // Only the first entry's book key is used; any later competitions are ignored.
            CompetitionRankingActivity.start(UserDataManager.getInstance().getGlobalConfig().getChinesePoemGameCompetition().get(0).getBookKey(), clickListener.activity.asBaseActivity());
        }

    }
}
