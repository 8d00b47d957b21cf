/*
 * Once mathTrainFragment2 is ready, it installs a MathTrain2ResultCallback built from this object
 * as the fragment's answer callback. It then loads the held question with the flag true.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Sets up a type 551 question in mode "2". The answer callback is set before the question loads.
 */
class MathTrain2QuestionReadyCallback implements Callback<BaseFragment> {
    /**
     * The result callback reaches this through parent.activity, both to show its dialog and to
     * advance.
     */
    final Math550TikuTrainActivity activity;
    /**
     * The question whose result the answer callback writes via setResult.
     */
    final Tikuable tikuable;

    MathTrain2QuestionReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.tikuable = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The callback has to be in place before loadQuestion, or an early answer would be lost.
        activity.mathTrainFragment2.setAnswerCallback(new MathTrain2ResultCallback(this));
        activity.mathTrainFragment2.loadQuestion(tikuable,true);
    }
}
