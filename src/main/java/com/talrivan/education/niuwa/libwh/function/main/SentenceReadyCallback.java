package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Fragment-ready callback for a sentence step: it shows the question, then makes the bottom bar
 * visible (0 is View.VISIBLE).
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
      this.activity.getNextButton().setVisibility(0);
   }
}
