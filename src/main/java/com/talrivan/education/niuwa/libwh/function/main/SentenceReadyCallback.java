/*
 * Loads the sentence question into the activity's sentenceFragment field, not the fragment passed
 * in, and then shows the shared next button.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Fragment-ready callback for a sentence step: it shows the question, then makes the bottom bar
 * visible.
 */
class SentenceReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable data;

   SentenceReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public void execute(BaseFragment fragment) {
      this.activity.sentenceFragment.loadQuestion(this.data, true);
      // No click handler is set here, so the next button keeps whatever listener the activity gave
      // it.
      this.activity.getNextButton().setVisibility(View.VISIBLE);
   }
}
