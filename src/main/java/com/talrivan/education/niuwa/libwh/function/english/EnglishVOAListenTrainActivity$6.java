package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

/**
 * Wires the wrong-list's next button once its views exist, because the main next button is hidden
 * on this page.
 */
class EnglishVOAListenTrainActivity$6 implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity this$0;
    final WrongListFragment val$fragment;

    EnglishVOAListenTrainActivity$6(EnglishVOAListenTrainActivity activity, WrongListFragment wrongListFragment) {
        this$0 = activity;
        val$fragment = wrongListFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        val$fragment.getNextView().setOnClickListener(new VoaListen6ClickListener(this));
    }
}
