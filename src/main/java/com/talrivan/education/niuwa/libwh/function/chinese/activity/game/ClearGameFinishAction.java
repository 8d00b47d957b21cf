/*
 * Deferred action that, when executed, hands a finished clear-game score and the game activity to
 * the shared result handler's reviewScore along with the fixed code 153.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseClearGameScore;
import com.draralia.module.common.handler.ReciteResultHandler;

class ClearGameFinishAction implements ActionListener {
    final PhraseClearGameActivity activity;
    /**
     * Captured when the game ends and read only later, when execute runs.
     */
    final ChineseClearGameScore score;

    ClearGameFinishAction(PhraseClearGameActivity activity, ChineseClearGameScore score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    public void execute() {
        ReciteResultHandler.getInstance().getActions().reviewScore(score, activity, 153);
    }
}
