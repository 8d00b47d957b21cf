/*
 * Opens the scoring page for a read answer: a tap passes the row's context, the bean's score UUID
 * and 0 to the recite result actions.
 */
package com.draralia.module.common.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class ScoreDetailClickListener implements View.OnClickListener {
    final TikuReadBean bean;
    final WrongQuestionRow row;

    ScoreDetailClickListener(WrongQuestionRow wrongquestionrow, TikuReadBean tikureadbean) {
        super();
        row = wrongquestionrow;
        bean = tikureadbean;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().openPage(row.getContext(), bean.getScoreUUID(), 0);
    }
}
