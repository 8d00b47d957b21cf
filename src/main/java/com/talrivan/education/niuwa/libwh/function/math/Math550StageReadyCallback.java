/*
 * Waits for the stage fragment to be ready, then makes its next view start training through a
 * Math550StartClickListener. That listener receives this callback, and through it both the
 * activity and the stage fragment.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

/**
 * Wires Next on the stage intro page. It waits for whenReady because the fragment's view does not
 * exist before that.
 */
class Math550StageReadyCallback implements Callback<BaseFragment> {
    /**
     * Kept so that the start listener can reach the activity through this callback.
     */
    final Math550TikuTrainActivity activity;
    /**
     * The stage fragment whose next view is wired; execute uses it, not the baseFragment argument.
     */
    final TikuStageFragment stageFragment;

    Math550StageReadyCallback(Math550TikuTrainActivity activity, TikuStageFragment stageFragment) {
        this.activity = activity;
        this.stageFragment = stageFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Next is only present after the fragment's view exists, which is why this runs inside the
        // ready callback.
        stageFragment.getNextView().setOnClickListener(new Math550StartClickListener(this));
    }
}
