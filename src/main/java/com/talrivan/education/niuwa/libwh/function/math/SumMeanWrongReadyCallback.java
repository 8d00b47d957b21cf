/*
 * Ready callback that prepares the sum-mean holder for reviewing a wrong question. When called it
 * takes a timestamp, attaches the holder's fragment, hides the title bar and loads the question
 * with the flag true. It then sets a listener on the fragment's Next view that saves the answer
 * counts and advances.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Wrong-review setup for type 554. It runs once the sum-mean holder's fragment is ready.
 */
class SumMeanWrongReadyCallback implements Callback<BaseFragment> {
    /**
     * Read later by the Next listener through this object, so these references must still describe
     * the question on screen when Next is tapped.
     */
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;
    final Table_question_wrong wrong;

    SumMeanWrongReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable, Table_question_wrong wrong) {
        this.activity = activity;
        this.tikuable = tikuable;
        this.wrong = wrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Timing starts at readiness. The Next listener receives this time as the answer start.
        long time = System.currentTimeMillis();
        activity.sumMeanHolder.attachFragment();
        activity.sumMeanHolder.getTitleBar().setVisibility(View.GONE);
        // Loads the question into the attached fragment and hides the title bar. The stored wrong
        // record goes unused here.
        activity.sumMeanHolder.getFragment().loadQuestion(tikuable, true);
        activity.sumMeanHolder.getFragment().getNextView().setOnClickListener(new SumMeanWrongAnswerClickListener(this, time));
    }
}
