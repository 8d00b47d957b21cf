/*
 * When the greater-than-ten fragment is ready, it registers a Math550BlankResultCallback built
 * from this object as the fragment's listener. It then shows the held question with the flag true.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Sets up a type 553 question. The listener is set before showQuestion so that no answer event is
 * missed.
 */
class GreaterThanTenQuestionReadyCallback implements Callback<BaseFragment> {
    /**
     * The activity that owns greaterThanTenFragment; the result callback reaches the activity
     * through this field.
     */
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;

    GreaterThanTenQuestionReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.tikuable = tikuable;
    }

    /**
     * The baseFragment argument is ignored in favour of the activity's fragment field.
     */
    @Override
    public void execute(BaseFragment baseFragment) {
        // The listener has to be in place before showQuestion, or an early answer would be lost.
        activity.greaterThanTenFragment.setListener(new Math550BlankResultCallback(this));
        activity.greaterThanTenFragment.showQuestion(tikuable, true);
    }
}
