/*
 * Submits a finished clear-game score when executed. execute passes the score and the game
 * activity's own Activity to the reviewScore action of ReciteResultHandler, with the fixed code
 * 153 as the last argument.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.corefeature.education.datamodel.bean.score.ChinesePoemClearGameScore;

class SubmitClearGameScoreTask implements ActionListener {
    final PoetryGameActivity activity;
    final ChinesePoemClearGameScore score;

    SubmitClearGameScoreTask(PoetryGameActivity activity, ChinesePoemClearGameScore score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    public void execute() {
        ReciteResultHandler.getInstance().getActions().reviewScore(score, activity.getThisActivity(), 153);
    }
}
