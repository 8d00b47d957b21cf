/*
 * When the math-input fragment is ready, it binds the held question into the activity's
 * mathInputFragment with the flag true. Unlike the other ready callbacks, it installs no answer
 * listener and no next-button handler.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Binds a type 551 question in mode "1" once the fragment's view exists. No listener is set here.
 */
class MathInputQuestionReadyCallback implements Callback<BaseFragment> {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;

    MathInputQuestionReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.tikuable = tikuable;
    }

    /**
     * The baseFragment argument is ignored; the activity's mathInputFragment field is used.
     */
    @Override
    public void execute(BaseFragment baseFragment) {
        activity.mathInputFragment.bindTiku(tikuable, true);
    }
}
