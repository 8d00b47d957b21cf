/*
 * Prepares the review of an earlier wrong answer once the fragment is ready. It records a start
 * time, attaches the holder's fragment, hides the holder's title bar and shows the question.
 * Finally it wires the fragment's next view to a TrainClickListener, which receives this callback
 * and the start time.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Wrong-review setup for type 553. It runs once the holder's fragment is ready.
 */
class GreaterThanTenWrongReadyCallback implements Callback<BaseFragment> {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;
    /**
     * Not read in execute; TrainClickListener can reach it through the callback it is given.
     */
    final Table_question_wrong wrong;

    GreaterThanTenWrongReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable, Table_question_wrong wrong) {
        this.activity = activity;
        this.tikuable = tikuable;
        this.wrong = wrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // This is the start time for the review answer, taken once the fragment is ready.
        long time = System.currentTimeMillis();
        // Attaching comes before every getFragment and getTitleBar call below, so those calls act
        // on the attached fragment.
        activity.greaterThanTenHolder.attachFragment();
        activity.greaterThanTenHolder.getTitleBar().setVisibility(View.GONE);
        // Loads the question into the attached fragment and hides the title bar. The wrong record
        // is kept but not used here.
        activity.greaterThanTenHolder.getFragment().showQuestion(tikuable, true);
        // The time passed here was taken before attachFragment, so set-up time falls inside the
        // measured span.
        activity.greaterThanTenHolder.getFragment().getNextView().setOnClickListener(new TrainClickListener(this, time));
    }
}
