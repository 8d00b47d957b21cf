/*
 * When the stage fragment is ready, sets its next view's listener to a ReloadClickListener. That
 * listener holds this callback, so it can reach the activity and the stored stage fragment.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

/**
 * Fragment-ready callback for a stage fragment; it only wires the next button to reload.
 */
class StageReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final TikuStageFragment tikuStageFragment;

   StageReadyCallback(BaseJSTikuablePlanTrainActivity activity, TikuStageFragment tikuStageFragment) {
      this.activity = activity;
      this.tikuStageFragment = tikuStageFragment;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // The stored tikuStageFragment is used rather than the fragment argument.
      this.tikuStageFragment.getNextView().setOnClickListener(new ReloadClickListener(this));
   }
}
