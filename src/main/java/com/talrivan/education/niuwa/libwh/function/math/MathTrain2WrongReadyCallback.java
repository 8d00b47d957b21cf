/*
 * Sets up the review of a wrong answer in the second train holder once its fragment is ready. It
 * captures a start time, attaches the fragment, hides the title bar and loads the question. It
 * then gives the fragment's own next view a MathTrain2WrongAnswerClickListener that saves the
 * answer and advances.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Wrong-review setup for type 551 when the first config field is "2". It runs once the second
 * holder's fragment is ready.
 */
class MathTrain2WrongReadyCallback implements Callback<BaseFragment> {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;
    /**
     * Not read here; MathTrain2WrongAnswerClickListener passes it to saveAnswer through
     * parent.wrong.
     */
    final Table_question_wrong wrong;

    MathTrain2WrongReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable, Table_question_wrong wrong) {
        this.activity = activity;
        this.tikuable = tikuable;
        this.wrong = wrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Timing starts at readiness. The Next listener receives this time as the answer start.
        long time = System.currentTimeMillis();
        // The fragment is attached before any getFragment call below, so those calls act on the
        // attached fragment.
        activity.mathTrainHolder2.attachFragment();
        activity.mathTrainHolder2.getTitleBar().setVisibility(View.GONE);
        // Loads the question into the attached fragment and hides the title bar. The wrong record
        // goes unused here.
        activity.mathTrainHolder2.getFragment().loadQuestion(tikuable,true);
        // Unlike the tinted-title variants, this wires the fragment's next view rather than the
        // holder's, and the start time was taken before attaching.
        activity.mathTrainHolder2.getFragment().getNextView().setOnClickListener(new MathTrain2WrongAnswerClickListener(this, time));
    }
}
