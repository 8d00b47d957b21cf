/*
 * Configures a newly ready training fragment by its runtime type, then binds the activity's common
 * chain listeners to it. A tip fragment logs the start with the plan key, shows the plan key as
 * course text and shows the current node's second parameter as the tip. A review-finish fragment
 * gets an ErrorReviewClickListener. A wrong-list fragment shows the node's parameter as a list and
 * gets a NextNodeClickListener. The checks run in order, so a fragment matching several types
 * takes only the first branch.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.text.TextUtils;
import android.view.View;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.BaseTipStepFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.ReviewFinishFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

import java.util.List;

/**
 * Shared fragment-ready handler that configures tip, review-finish and wrong-list fragments by
 * type, then always binds the common chain click listeners.
 */
class TrainStepReadyCallback implements Callback<BaseFragment> {

   /**
    * Source of the plan key and of chain, whose current node is read on every call.
    */
   final AbstractTrainActivity activity;

   TrainStepReadyCallback(AbstractTrainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void execute(BaseFragment fragment) {
      if (fragment instanceof BaseTipStepFragment) {
         // The tracked text is a fixed prefix plus the plan key; a null key is appended as the
         // text null.
         TrackManager.getInstance().trackDeviceInfo("开始做题:" + this.activity.getPlanKey());
         // The current node's param2 holds the tip text; a non-CharSequence value throws
         // ClassCastException here.
         CharSequence tip = (CharSequence) this.activity.chain.getNode().getParam2();
         ((BaseTipStepFragment)fragment).getCourseText().setText(this.activity.getPlanKey());
         // An empty or null tip hides both the label and its layout; the text is
         // still set below.
         if (TextUtils.isEmpty(tip)) {
            ((BaseTipStepFragment)fragment).getDescribeTitleText().setVisibility(View.GONE);
            ((BaseTipStepFragment)fragment).getLampView().setVisibility(View.GONE);
         } else {
            ((BaseTipStepFragment)fragment).getDescribeTitleText().setVisibility(View.VISIBLE);
            ((BaseTipStepFragment)fragment).getLampView().setVisibility(View.VISIBLE);
         }

         ((BaseTipStepFragment)fragment).getDescribeText().setText(tip);
      } else if (fragment instanceof ReviewFinishFragment) {
         ((ReviewFinishFragment)fragment).getNextView().setOnClickListener(new ErrorReviewClickListener(this, fragment));
      } else if (fragment instanceof WrongListFragment) {
         WrongListFragment wrongListFragment = (WrongListFragment) fragment;
         // The node param must be a List for the wrong-list step.
         wrongListFragment.showWrongQuestions((List) this.activity.chain.getNode().getParam());
         // The listener holds this callback, so it reaches the activity and its chain when
         // clicked.
         wrongListFragment.getNextView().setOnClickListener(new NextNodeClickListener(this));
      }

      // Runs for every fragment type, including ones that match no branch above.
      this.activity.bindClickListeners(fragment, this.activity.chain);
   }
}
