package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

/**
 * Fragment-ready callback for the wrong-answer list; it wires the next button to retry.
 */
class WrongListReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final WrongListFragment val$fragment;

   WrongListReadyCallback(BaseJSTikuablePlanTrainActivity activity, WrongListFragment wrongListFragment) {
      this.activity = activity;
      this.val$fragment = wrongListFragment;
   }

   @Override
   public void execute(BaseFragment fragment) {
      this.val$fragment.getNextView().setOnClickListener(new RetryClickListener(this));
   }
}
