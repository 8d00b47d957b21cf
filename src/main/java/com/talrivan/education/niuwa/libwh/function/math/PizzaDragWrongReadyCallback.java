/*
 * Ready callback that prepares the pizza-drag holder for a wrong-question review. On execute it
 * takes a timestamp, attaches the holder's fragment, hides the title bar and binds the question
 * with the flag true. It then installs a listener on the fragment's Next view that saves the
 * answer string and advances.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Wrong-review setup for type 555. It runs once the pizza-drag holder's fragment is ready.
 */
class PizzaDragWrongReadyCallback implements Callback<BaseFragment> {
    /**
     * Read later by the Next listener through this object, so these references must remain the
     * ones for the question on screen.
     */
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;
    final Table_question_wrong wrong;

    PizzaDragWrongReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable, Table_question_wrong wrong) {
        this.activity = activity;
        this.tikuable = tikuable;
        this.wrong = wrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Timing starts at readiness. The Next listener receives this time as the answer start.
        long time = System.currentTimeMillis();
        activity.pizzaDragHolder.attachFragment();
        activity.pizzaDragHolder.getTitleBar().setVisibility(View.GONE);
        // Binds the question in the attached fragment and hides the title bar. The wrong record
        // goes unused here.
        activity.pizzaDragHolder.getFragment().bindQuestion(tikuable, true);
        activity.pizzaDragHolder.getFragment().getNextView().setOnClickListener(new PizzaDragWrongAnswerClickListener(this, time));
    }
}
