/*
 * Sets up the choice plan step once its fragment is ready. choicePlanHolder attaches its fragment,
 * gets a fixed background color and receives the question, and its own next view is hidden. The
 * fragment's next button then carries a SkipAnswerClickListener holding this callback and the
 * start time. Through this callback the listener can reach the bean, the wrong-question table and
 * the activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Color;
import android.view.View;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Fragment-ready callback for the choice plan step; it hides the holder button and puts a timed
 * action button inside the fragment.
 */
class ChoicePlanReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable bean;

   final Table_question_wrong table;

   ChoicePlanReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable bean, Table_question_wrong table) {
      this.activity = activity;
      this.bean = bean;
      this.table = table;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // Timer start handed to the skip listener so elapsed answer time is recorded.
      long startTime = System.currentTimeMillis();
      this.activity.choicePlanHolder.attachFragment();
      this.activity.choicePlanHolder.getRootView().setBackgroundColor(Color.parseColor("#031b51"));
      this.activity.choicePlanHolder.getFragment().setQuestion(this.bean, true);
      // With the holder's next view hidden, the in-fragment button set on the next line is the
      // only way forward.
      this.activity.choicePlanHolder.getNextView().setVisibility(View.GONE);
      // The label is fixed here, not taken from the bottom bar as in the plain choice step.
      this.activity.choicePlanHolder.getFragment().setNextButton("下一步", new SkipAnswerClickListener(this, startTime));
   }
}
