/*
 * Ready callback for replaying a wrong question in the quiz holder. It shows the question in the
 * multi-fill fragment. It then binds the holder's next view to an IrregularVerbTimedClickListener
 * that carries this callback and the start time, so that click ends the question.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Runs once the quiz fragment is ready: it shows the wrong question and starts timing from that
 * moment.
 */
class IrregularVerbQuizReplayCallback implements Callback<BaseFragment> {
    final IrregularVerbTrainActivity activity;
    final Tikuable bean;
    final Table_question_wrong table;

    IrregularVerbQuizReplayCallback(IrregularVerbTrainActivity activity, Tikuable tikuable,
            Table_question_wrong tableQuestionWrong) {
        this.activity = activity;
        this.bean = tikuable;
        this.table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The start time is taken only once the fragment is ready, so the time to add the fragment
        // is not counted in the answer time.
        long startTime = System.currentTimeMillis();
        activity.quizFragment.getEnglishMultiFillFragment().showQuestion(bean, true);
        // Unlike the choice replay, the next view stays visible here; a view holds one click
        // listener, so this replaces any earlier one.
        activity.quizFragment.getNextView().setOnClickListener(new IrregularVerbTimedClickListener(this, startTime));
    }
}
