/*
 * Binds a choice question to the activity's choiceFragment field, not the fragment passed in. The
 * action button is set with a PerformClickListener, which holds this callback and so the activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Fragment-ready callback for a choice step; the action button reuses the bottom bar's current
 * label, so the two keep the same caption.
 */
class ChoiceReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable data;

   ChoiceReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // The question goes in before the button is configured on the next line.
      this.activity.choiceFragment.setQuestion(this.data, true);
      // The label is read at bind time; later changes to the bottom bar text are not mirrored.
      this.activity.choiceFragment.setNextButton(this.activity.getNextButton().getText().toString(), new PerformClickListener(this));
   }
}
