/*
 * Once mathTrainFragment is ready, it registers a MathTrainResultCallback built from this object
 * as the fragment's listener. It then loads the held question with the flag true.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Sets up a type 551 question in mode "1". The listener is set before the question loads.
 */
class MathTrainQuestionReadyCallback implements Callback<BaseFragment> {
    /**
     * The result callback reaches this through parent.activity to advance the flow.
     */
    final Math550TikuTrainActivity activity;
    /**
     * The question handed to loadQuestion and kept for the result callback to use.
     */
    final Tikuable tikuable;

    MathTrainQuestionReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.tikuable = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The listener has to be in place before loadQuestion, or an early answer would be lost.
        activity.mathTrainFragment.setListener(new MathTrainResultCallback(this));
        activity.mathTrainFragment.loadQuestion(tikuable,true);
    }
}
