/*
 * Ready callback that binds the next view of the stored TikuStageFragment to a
 * VoaStageNextClickListener, rather than using the fragment passed to execute.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

/**
 * Wires the stage card's next button after the fragment's views exist. Setting it any earlier
 * would find no view yet.
 */
class VoaStageReadyCallback implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity activity;
    final TikuStageFragment tikuStageFragment;

    VoaStageReadyCallback(EnglishVOAListenTrainActivity activity, TikuStageFragment tikuStageFragment) {
        this.activity = activity;
        this.tikuStageFragment = tikuStageFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // A new listener replaces any earlier one on the view, so a repeated call still leaves one
        // handler.
        tikuStageFragment.getNextView().setOnClickListener(new VoaStageNextClickListener(this));
    }
}
