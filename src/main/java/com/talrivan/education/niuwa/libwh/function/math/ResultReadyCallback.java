/*
 * Wires the result page: once the WrongListFragment shown for marker 102 is ready, its next view
 * gets a ResultClickListener, which reaches the activity and fragment through this callback.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

class ResultReadyCallback implements Callback<BaseFragment> {
    final Math502TikuTrainActivity activity;
    final WrongListFragment fragment;

    ResultReadyCallback(Math502TikuTrainActivity activity, WrongListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void execute(BaseFragment createdFragment) {
        fragment.getNextView().setOnClickListener(new ResultClickListener(this));
    }
}
