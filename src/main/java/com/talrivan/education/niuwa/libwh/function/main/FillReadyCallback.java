/*
 * Loads the fill question into the activity's fillFragment field rather than the passed fragment,
 * then shows the activity's shared next button.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Fragment-ready callback for a fill step; the question is bound before the bottom bar shows, so
 * the bar never appears over an empty fragment.
 */
class FillReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable data;

   FillReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public void execute(BaseFragment fragment) {
      this.activity.fillFragment.loadQuestion(this.data, true);
      // No listener is set here, so the next button keeps whatever click handler it already has.
      this.activity.getNextButton().setVisibility(View.VISIBLE);
   }
}
