/*
 * Action holding a game activity and a Score; when executed it passes both, with the fixed code
 * 153, to the replayScore action of the shared ReciteResultHandler.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.draralia.module.common.handler.ReciteResultHandler;

class ScoreSubmitCallback implements ActionListener {

    final CompetitionGameActivity activity;
    final Score score;
    ScoreSubmitCallback(final CompetitionGameActivity act, final Score sc) {
        activity = act;
        score = sc;
    }

    @Override
    public void execute() {
        ReciteResultHandler.getInstance().getActions()
                .replayScore(score, activity, 153);
    }
}
