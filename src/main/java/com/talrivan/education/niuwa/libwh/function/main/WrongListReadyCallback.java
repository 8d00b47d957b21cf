/*
 * When the wrong-answer list fragment is ready, its next view gets a RetryClickListener. That
 * listener is built from this callback, which carries both the activity and the list fragment.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

/**
 * Fragment-ready callback for the wrong-answer list; it wires the next button to retry.
 */
class WrongListReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   /**
    * The list fragment whose next view is wired; execute uses this field, not the fragment
    * argument.
    */
   final WrongListFragment wrongListFragment;

   WrongListReadyCallback(BaseJSTikuablePlanTrainActivity activity, WrongListFragment wrongListFragment) {
      this.activity = activity;
      this.wrongListFragment = wrongListFragment;
   }

   @Override
   public void execute(BaseFragment fragment) {
      this.wrongListFragment.getNextView().setOnClickListener(new RetryClickListener(this));
   }
}
