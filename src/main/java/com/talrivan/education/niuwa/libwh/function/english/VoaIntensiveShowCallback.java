/*
 * Ready callback that shows its stored question in the activity's intensiveFragment, taking the
 * position from the question's own index object.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Shows the intensive question only after the fragment is ready, because it is added just before
 * this and its views may not exist yet.
 */
class VoaIntensiveShowCallback implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity activity;
    final Tikuable data;

    VoaIntensiveShowCallback(EnglishVOAListenTrainActivity activity, Tikuable tikuable) {
        this.activity = activity;
        this.data = tikuable;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // index() must return a non-null object here; the position is read when the question is
        // shown, not when the callback is built.
        activity.intensiveFragment.showQuestion(data, data.index().getIndex());
    }
}
