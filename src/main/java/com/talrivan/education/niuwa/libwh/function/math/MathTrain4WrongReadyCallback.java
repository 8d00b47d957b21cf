/*
 * Sets up the review of a wrong answer in trainFragment4Holder once its fragment is ready. It
 * captures a start time, attaches the fragment, hides the title bar and shows the question. It
 * then gives the fragment's own next view a MathTrain4WrongAnswerClickListener that saves the
 * answer and advances.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Wrong-review setup for type 550 with a training config (getA). It runs once the holder's
 * fragment is ready.
 */
class MathTrain4WrongReadyCallback implements Callback<BaseFragment> {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;
    /**
     * Not read here; MathTrain4WrongAnswerClickListener passes it to saveAnswer through
     * parent.wrong.
     */
    final Table_question_wrong wrong;

    MathTrain4WrongReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable, Table_question_wrong wrong) {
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
        activity.trainFragment4Holder.attachFragment();
        activity.trainFragment4Holder.getTitleBar().setVisibility(View.GONE);
        // Shows the question in the attached fragment and hides the title bar. The captured wrong
        // record is unused.
        activity.trainFragment4Holder.getFragment().showQuestion(tikuable, true);
        // This wires the fragment's next view, not the holder's, and the start time was taken
        // before attaching, so set-up time is included.
        activity.trainFragment4Holder.getFragment().getNextView().setOnClickListener(new MathTrain4WrongAnswerClickListener(this, time));
    }
}
