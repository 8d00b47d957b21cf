/*
 * Ready callback that binds the stored WrongListFragment's next view to a listener that calls the
 * activity's onNextPressed.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

/**
 * Binds the answer review's next view once the fragment is ready, so the user can continue past
 * the review.
 */
class IrregularVerbWrongListReadyCallback implements Callback<BaseFragment> {
    final IrregularVerbTrainActivity activity;
    final WrongListFragment fragment;

    IrregularVerbWrongListReadyCallback(IrregularVerbTrainActivity activity, WrongListFragment wrongListFragment) {
        this.activity = activity;
        this.fragment = wrongListFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The listener keeps a reference to this callback, and through it to the activity and
        // fragment, for as long as the view holds the listener.
        fragment.getNextView().setOnClickListener(new IrregularVerbWrongListNextClickListener(this));
    }
}
