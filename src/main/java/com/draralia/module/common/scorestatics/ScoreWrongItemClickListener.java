/*
 * Opens the question behind a tapped ScoreStaticsFragment2 answer cell. It builds one
 * Table_question_wrong record from the tapped Wrongable's id, JSON, time taken and question id,
 * plus the score's type, sub-type and question type and the current user id. The current time
 * fills both timestamps. The record is shown in a WrongQuestionDialog titled with the 1-based
 * question number.
 */
package com.draralia.module.common.scorestatics;

import android.view.View;

import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class ScoreWrongItemClickListener implements View.OnClickListener {
    final Wrongable wrongable;
    final int index;
    final ScoreStaticsFragment2.ScoreAnswerAdapter adapter;

    @Override
    public void onClick(View view) {
        Table_question_wrong wrong = new Table_question_wrong(this.wrongable.getWrong_uuid(), System.currentTimeMillis(),
                System.currentTimeMillis(), adapter.fragment.score.getType(), adapter.fragment.score.getSubType(), adapter.fragment.score.getQuestionType(),
                this.wrongable.toJson(), this.wrongable.takeTime(), UserSession.getInstance().getUid(), this.wrongable.questionuuid());
        // The record's hiddenTimeAndToday flag is set to true before the dialog receives it.
        wrong.hiddenTimeAndToday(true);
        // The title adds one to the index, so the first cell reads "第 1 题". The dialog gets a
        // one-item list holding only this record.
        WrongQuestionDialog.newInstance("第 " + (this.index + 1) + " 题", Arrays.asList(new Table_question_wrong[]{wrong})).show(this.adapter.fragment.getFragmentManager(), null);
    }

    ScoreWrongItemClickListener(ScoreStaticsFragment2.ScoreAnswerAdapter fastgameanseweradapter, Wrongable wrongable1, int i) {
        adapter = fastgameanseweradapter;
        wrongable = wrongable1;
        index = i;
    }
}
