/*
 * Ready callback that binds the stored WrongListFragment's next view to a
 * VoaWrongListNextClickListener, which calls the activity's onNextPressed.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

/**
 * Wires the wrong-list's next button once its views exist, because the main next button is hidden
 * on this page.
 */
class VoaWrongListReadyCallback implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity activity;
    final WrongListFragment fragment;

    VoaWrongListReadyCallback(EnglishVOAListenTrainActivity activity, WrongListFragment wrongListFragment) {
        this.activity = activity;
        this.fragment = wrongListFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The listener keeps this callback, and through it the activity, for as long as the view
        // holds it.
        fragment.getNextView().setOnClickListener(new VoaWrongListNextClickListener(this));
    }
}
