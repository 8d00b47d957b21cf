/*
 * Deferred action that, when executed, hands a finished giraffe-quiz score to the shared result
 * handler's reviewScore along with the fixed code 153.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseScore;
import com.draralia.module.common.handler.ReciteResultHandler;

class GiraffeGameFinishAction implements ActionListener {
    final PhraseGiraffeGameActivity activity;
    final ChineseScore score;

    GiraffeGameFinishAction(PhraseGiraffeGameActivity activity, ChineseScore score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    public void execute() {
        // Passes getThisActivity() from the stored activity as the context, rather than the
        // activity field itself.
        ReciteResultHandler.getInstance().getActions().reviewScore(score, activity.getThisActivity(), 153);
    }
}
