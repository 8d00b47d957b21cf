/*
 * Opens a WrongQuestionDialog for one question when its number cell is tapped in
 * WrongQuestionsRow's grid. The title adds one to the zero-based position, so position 0 gives "第
 * 1 题". The dialog receives a one-element list holding only this question and is shown through the
 * adapter's fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class QuestionNumberClickListener implements View.OnClickListener {
    final WrongQuestionsRow.WrongQuestionAdapter adapter;
    final int position;
    final Table_question_wrong question;

    QuestionNumberClickListener(WrongQuestionsRow.WrongQuestionAdapter adapter,
                                int i, Table_question_wrong question) {
        this.adapter = adapter;
        this.position = i;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        WrongQuestionDialog.newInstance("第 " + (this.position + 1) + " 题", Arrays.asList(new Table_question_wrong[]{this.question})).show(this.adapter.getFragmentManager(), null);
    }
}
