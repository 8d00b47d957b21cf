package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

/**
 * Wires the stage card's next button after the fragment's views exist. Setting it any earlier
 * would find no view yet.
 */
class EnglishVOAListenTrainActivity$5 implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity this$0;
    final TikuStageFragment val$tikuStageFragment;

    EnglishVOAListenTrainActivity$5(EnglishVOAListenTrainActivity activity, TikuStageFragment tikuStageFragment) {
        this$0 = activity;
        val$tikuStageFragment = tikuStageFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        val$tikuStageFragment.getNextView().setOnClickListener(new VoaListen5ClickListener(this));
    }
}
