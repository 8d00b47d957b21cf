/*
 * Waits for the wrong-answer list fragment to be ready, then gives its next view a
 * Math550RetryClickListener. That listener receives this callback, and through it both the
 * activity and the list fragment.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

/**
 * Wires Next on the wrong-answer review page once the list fragment's view is ready.
 */
class Math550WrongListReadyCallback implements Callback<BaseFragment> {
    /**
     * Kept so that the retry listener can reach the activity through this callback.
     */
    final Math550TikuTrainActivity activity;
    /**
     * The list fragment whose next view is wired; execute uses it, not the baseFragment argument.
     */
    final WrongListFragment wrongListFragment;

    Math550WrongListReadyCallback(Math550TikuTrainActivity activity, WrongListFragment wrongListFragment) {
        this.activity = activity;
        this.wrongListFragment = wrongListFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Next is only present after the fragment's view exists, which is why this runs inside the
        // ready callback.
        wrongListFragment.getNextView().setOnClickListener(new Math550RetryClickListener(this));
    }
}
