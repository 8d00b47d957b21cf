/*
 * Builds a Table_question_wrong record from the clicked grid item and the fragment's score, using
 * the current time for both timestamps and the session uid. It shows the record as the only entry
 * of a WrongQuestionDialog titled with the one-based question number.
 */
package com.draralia.module.common.scorestatics;

import android.view.View;

import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class WrongClickListener implements View.OnClickListener {
    final ScoreStaticsFragment.AnswerAdapter adapterHolder;
    final Wrongable wrongable;
    final int index;

    WrongClickListener(ScoreStaticsFragment.AnswerAdapter adapterHolder, Wrongable wrongable, int index) {
        this.adapterHolder = adapterHolder;
        this.wrongable = wrongable;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Table_question_wrong wrong = new Table_question_wrong(
                wrongable.getWrong_uuid(),
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                adapterHolder.fragment.score.getType(),
                adapterHolder.fragment.score.getSubType(),
                adapterHolder.fragment.score.getQuestionType(),
                wrongable.toJson(),
                wrongable.takeTime(),
                UserSession.getInstance().getUid(),
                wrongable.questionuuid()
        );
        wrong.hiddenTimeAndToday(true);
        // Index 0 gives the title "第 1 题"; the dialog is shown on the fragment's FragmentManager
        // with a null tag.
        WrongQuestionDialog.newInstance("第 " + (index + 1) + " 题", Arrays.asList(wrong)).show(adapterHolder.fragment.getFragmentManager(), null);
    }
}
