package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Shows the exam question after the fragment is ready. The same fragment instance is reused for
 * every exam item.
 */
class EnglishVOAListenTrainActivity$9 implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity this$0;
    final Tikuable val$data;

    EnglishVOAListenTrainActivity$9(EnglishVOAListenTrainActivity activity, Tikuable tikuable) {
        this$0 = activity;
        val$data = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        this$0.examFragment.showQuestion(val$data, true);
    }
}
