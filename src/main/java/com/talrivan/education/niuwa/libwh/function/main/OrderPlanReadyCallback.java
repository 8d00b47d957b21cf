/*
 * Builds the ordered plan step when its fragment is ready. orderPlanHolder attaches its fragment,
 * sets a fixed background color, shows the question at the stored index, hides its next view and
 * registers a TikuableTextCallback. That callback holds this object and the start time, so it can
 * read the bean, index, table and activity when an answer arrives. Its completion path through
 * OrderPlanCorrectDialogCallback ends in the activity's goNext.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Color;
import android.view.View;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Fragment-ready callback for the ordered plan step; it fills the holder only after the fragment
 * exists, so its views are non-null here.
 */
class OrderPlanReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable bean;

   /**
    * Position given to showQuestion. It is fixed when this callback is built, unlike
    * GrammarReadyCallback, which reads the current index at bind time.
    */
   final int index;

   /**
    * Not read in execute; the answer callback can reach it through this object.
    */
   final Table_question_wrong table;

   OrderPlanReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable bean, int index, Table_question_wrong table) {
      this.activity = activity;
      this.bean = bean;
      this.index = index;
      this.table = table;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // Captured before the question is shown so the answer callback can measure time from display
      // to answer.
      long startTime = System.currentTimeMillis();
      this.activity.orderPlanHolder.attachFragment();
      this.activity.orderPlanHolder.getRootView().setBackgroundColor(Color.parseColor("#031b51"));
      // The index and the current voice setting are passed through; the fragment gets them once
      // per bind.
      this.activity.orderPlanHolder.getFragment().showQuestion(this.bean, this.index, this.activity.getSetting().getVoice());
      // The holder's own next button is hidden because progression goes through
      // the answer callback instead.
      this.activity.orderPlanHolder.getNextView().setVisibility(View.GONE);
      this.activity.orderPlanHolder.getFragment().setListener(new TikuableTextCallback(this, startTime));
   }
}
