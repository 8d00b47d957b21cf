package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Shows the intensive question only after the fragment is ready, because it is added just before
 * this and its views may not exist yet.
 */
class EnglishVOAListenTrainActivity$8 implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity this$0;
    final Tikuable val$data;

    EnglishVOAListenTrainActivity$8(EnglishVOAListenTrainActivity activity, Tikuable tikuable) {
        this$0 = activity;
        val$data = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        this$0.intensiveFragment.showQuestion(val$data, val$data.index().getIndex());
    }
}
