/*
 * Opens the question behind a tapped FastGameScoreFragment answer cell. It makes a single
 * Table_question_wrong record from the tapped Wrongable's id, JSON, time taken and question id,
 * plus the score's type, sub-type and question type and the current user id. The current time
 * serves as both timestamps. It then shows that record in a WrongQuestionDialog titled with the
 * 1-based question number.
 */
package com.draralia.module.common.scorestatics;

import android.view.View;

import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class WrongItemClickListener implements View.OnClickListener {
    final Wrongable wrongable;
    final int index;
    final FastGameScoreFragment.FastGameAnswerAdapter adapter;

    @Override
    public void onClick(View view) {
        Table_question_wrong wrong = new Table_question_wrong(this.wrongable.getWrong_uuid(), System.currentTimeMillis(),
                System.currentTimeMillis(), adapter.fragment.score.getType(), adapter.fragment.score.getSubType(), adapter.fragment.score.getQuestionType(),
                this.wrongable.toJson(), this.wrongable.takeTime(), UserSession.getInstance().getUid(), this.wrongable.questionuuid());
        // Before the record is shown, hiddenTimeAndToday is set to true on it.
        wrong.hiddenTimeAndToday(true);
        // The index is shifted by one, so index 4 gives "第 5 题". The dialog's list holds just this
        // one record.
        WrongQuestionDialog.newInstance("第 " + (this.index + 1) + " 题", Arrays.asList(new Table_question_wrong[]{wrong})).show(this.adapter.fragment.getFragmentManager(), null);
    }

    WrongItemClickListener(FastGameScoreFragment.FastGameAnswerAdapter fastgameanseweradapter, Wrongable wrongable1, int i) {
        adapter = fastgameanseweradapter;
        wrongable = wrongable1;
        index = i;
    }
}
