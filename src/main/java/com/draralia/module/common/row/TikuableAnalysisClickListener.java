/*
 * Click handler for a WrongQuestionRow that starts the retry flow for a wrong question, holding
 * the question model, its stored wrong record and the row whose context the retry is opened from.
 */
package com.draralia.module.common.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class TikuableAnalysisClickListener implements View.OnClickListener {
    final Tikuable tikuable;
    final Table_question_wrong question;
    final WrongQuestionRow row;

    TikuableAnalysisClickListener(WrongQuestionRow wrongquestionrow, Tikuable tikuable, Table_question_wrong table_question_wrong) {
        super();
        row = wrongquestionrow;
        this.tikuable = tikuable;
        question = table_question_wrong;
    }

    @Override
    public void onClick(View view) {
        // Only question types 3, 4, 7 and 8 react; for any other type the tap does nothing and no
        // click event is tracked.
        if(tikuable.getType() == 3 ||
                tikuable.getType() == 4 ||
                tikuable.getType() == 7 ||
                tikuable.getType() == 8) {
            TrackManager.getInstance().trackClick("查看错题分析");
            ReciteResultHandler.getInstance().getActions().retryWrongQuestion(row.context, tikuable, question);
        }
    }
}
