/*
 * When the math-tiku fragment is ready, it shows the held question in the activity's
 * mathTikuFragment with the flag true. Unlike the other ready callbacks, it installs no answer
 * listener and no next-button handler.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Shows a type 551 question in mode "2" once the fragment's view exists. No listener is set here.
 */
class MathTikuQuestionReadyCallback implements Callback<BaseFragment> {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;

    MathTikuQuestionReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.tikuable = tikuable;
    }

    /**
     * The baseFragment argument is ignored; the activity's mathTikuFragment field is used.
     */
    @Override
    public void execute(BaseFragment baseFragment) {
        activity.mathTikuFragment.showTiku(tikuable, true);
    }
}
