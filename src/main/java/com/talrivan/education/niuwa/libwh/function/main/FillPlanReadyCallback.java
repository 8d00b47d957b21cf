/*
 * Prepares the fill plan step when its fragment is ready. fillPlanHolder attaches its fragment,
 * sets a fixed background color and loads the question. Its own next view then gets a
 * NextAnswerClickListener carrying this callback and the start time. Unlike the choice plan step,
 * the holder's next view is not hidden; it is the control that submits the answer.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Color;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Fragment-ready callback for the fill plan step; the holder's next button stays visible and
 * carries the timed answer listener.
 */
class FillPlanReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable bean;

   /**
    * Not read in execute; kept for the click listener, which reaches it through this object.
    */
   final Table_question_wrong table;

   FillPlanReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable bean, Table_question_wrong table) {
      this.activity = activity;
      this.bean = bean;
      this.table = table;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // Taken before showing the question so the measured time includes reading it.
      long startTime = System.currentTimeMillis();
      this.activity.fillPlanHolder.attachFragment();
      this.activity.fillPlanHolder.getRootView().setBackgroundColor(Color.parseColor("#031b51"));
      this.activity.fillPlanHolder.getFragment().loadQuestion(this.bean, true);
      this.activity.fillPlanHolder.getNextView().setOnClickListener(new NextAnswerClickListener(this, startTime));
   }
}
