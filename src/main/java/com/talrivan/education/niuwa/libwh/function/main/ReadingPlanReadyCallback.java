/*
 * Sets up the reading plan step once its fragment is ready. readingPlanHolder attaches its
 * fragment, sets a fixed background color, shows the question at the stored index with the current
 * voice setting and hides its next view. It then installs an AnswerInputCallback holding this
 * callback and the start time. ReadingPlanCorrectDialogCallback later reaches the activity through
 * that AnswerInputCallback's parent to call goNext.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Color;
import android.view.View;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Fragment-ready callback for the reading plan step; it mirrors the ordered step, with answers
 * reported through a callback instead of the next button.
 */
class ReadingPlanReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable bean;

   /**
    * Fixed at construction and passed unchanged to showQuestion.
    */
   final int index;

   /**
    * Not read in execute; the answer callback can reach it through this object.
    */
   final Table_question_wrong table;

   ReadingPlanReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable bean, int index, Table_question_wrong table) {
      this.activity = activity;
      this.bean = bean;
      this.index = index;
      this.table = table;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // Answer-timing start passed to AnswerInputCallback.
      long startTime = System.currentTimeMillis();
      this.activity.readingPlanHolder.attachFragment();
      this.activity.readingPlanHolder.getRootView().setBackgroundColor(Color.parseColor("#031b51"));
      this.activity.readingPlanHolder.getFragment().showQuestion(this.bean, this.index, this.activity.getSetting().getVoice());
      // Hides the holder's next button; without the answer callback nothing would
      // advance this step.
      this.activity.readingPlanHolder.getNextView().setVisibility(View.GONE);
      this.activity.readingPlanHolder.getFragment().setCallback(new AnswerInputCallback(this, startTime));
   }
}
