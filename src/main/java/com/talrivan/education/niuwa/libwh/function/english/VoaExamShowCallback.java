/*
 * Ready callback that shows its stored question in the activity's examFragment with the flag true;
 * it reads examFragment from the activity when it runs rather than using the fragment passed in.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Shows the exam question after the fragment is ready. The same fragment instance is reused for
 * every exam item.
 */
class VoaExamShowCallback implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity activity;
    final Tikuable data;

    VoaExamShowCallback(EnglishVOAListenTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.data = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        activity.examFragment.showQuestion(data, true);
    }
}
