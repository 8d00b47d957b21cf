/*
 * Wires a stage page: once the TikuStageFragment shown for marker 100 is ready, its next view gets
 * a StageClickListener, which reaches the activity and fragment through this callback.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

class StageReadyCallback implements Callback<BaseFragment> {
    final Math502TikuTrainActivity activity;
    final TikuStageFragment fragment;

    StageReadyCallback(Math502TikuTrainActivity activity, TikuStageFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void execute(BaseFragment createdFragment) {
        fragment.getNextView().setOnClickListener(new StageClickListener(this));
    }
}
