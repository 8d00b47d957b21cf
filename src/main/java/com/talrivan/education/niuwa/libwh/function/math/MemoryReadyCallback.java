/*
 * Runs once the fragment for a local type 14 question is ready: it loads the question into it with
 * the flag set to true, and only then shows the activity's next button, which onQuestionShown had
 * made invisible.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathMultiChoiceTrainFragment;

class MemoryReadyCallback implements Callback<BaseFragment> {
    final Math502TikuTrainActivity activity;
    final Tikuable data;

    MemoryReadyCallback(Math502TikuTrainActivity activity, Tikuable data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void execute(BaseFragment createdFragment) {
        ((MathMultiChoiceTrainFragment) createdFragment).loadQuestion(data, true);
        activity.getNextButton().setVisibility(View.VISIBLE);
    }
}
