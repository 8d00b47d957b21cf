package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.ResultListFragment;

/**
 * Connects the result list's button once the fragment is created, for the same reason.
 */
class ResultReadyCallback implements Callback<BaseFragment> {
    final Math502TikuTrainActivity activity;
    final ResultListFragment fragment;

    ResultReadyCallback(Math502TikuTrainActivity activity, ResultListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void execute(BaseFragment createdFragment) {
        fragment.getActionButton().setOnClickListener(new ResultClickListener(this));
    }
}
