/*
 * Once trainFragment4 is ready, it registers a MathTrain4ResultCallback built from this object as
 * the fragment's listener. It then shows the held question with the flag true.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Sets up a type 550 question with getA. The listener is set before the question is shown.
 */
class MathTrain4QuestionReadyCallback implements Callback<BaseFragment> {
    /**
     * The result callback reaches this through parent.activity, both to show its dialog and to
     * advance.
     */
    final Math550TikuTrainActivity activity;
    /**
     * The question whose result the answer listener writes via setResult.
     */
    final Tikuable tikuable;

    MathTrain4QuestionReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.tikuable = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The listener has to be in place before showQuestion, or an early answer would be lost.
        activity.trainFragment4.setListener(new MathTrain4ResultCallback(this));
        activity.trainFragment4.showQuestion(tikuable, true);
    }
}
