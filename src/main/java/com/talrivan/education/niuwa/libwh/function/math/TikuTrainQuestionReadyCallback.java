/*
 * Ready callback that, once called, loads the stored question into the activity's tiku-train
 * fragment with the flag true, using the activity's field. No timestamp is taken.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Loads a type 550 question without getA once the fragment's view exists. No listener is set.
 */
class TikuTrainQuestionReadyCallback implements Callback<BaseFragment> {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;

    TikuTrainQuestionReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.tikuable = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        activity.tikuTrainFragment.loadQuestion(tikuable, true);
    }
}
