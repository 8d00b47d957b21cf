/*
 * Shows the question in the activity's grammarFragment with the activity's current index and voice
 * setting, then makes the shared next button visible.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Fragment-ready callback for a read step; the node index is read when the fragment is bound, not
 * when the callback is created.
 */
class GrammarReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable data;

   GrammarReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public void execute(BaseFragment fragment) {
      this.activity.grammarFragment.showQuestion(this.data, this.activity.getCurrentIndex(), this.activity.getSetting().getVoice());
      // The button becomes visible only after showQuestion returns, so it appears with the
      // question already bound.
      this.activity.getNextButton().setVisibility(View.VISIBLE);
   }
}
