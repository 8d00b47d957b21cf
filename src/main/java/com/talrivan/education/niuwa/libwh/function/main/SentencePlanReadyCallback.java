/*
 * Sets up the sentence plan step when its fragment is ready. sentencePlanHolder attaches its
 * fragment, takes a fixed background color and loads the question. Its visible next view then gets
 * an AnswerTimedClickListener holding this callback and the start time. Through this callback the
 * listener can reach the bean, the wrong-question table and the activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Color;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Fragment-ready callback for the sentence plan step; unlike the ordered and reading steps, it
 * keeps the next button and times answers through it.
 */
class SentencePlanReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable bean;

   /**
    * Not read in execute; kept for the click listener, which reaches it through this object.
    */
   final Table_question_wrong table;

   SentencePlanReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable bean, Table_question_wrong table) {
      this.activity = activity;
      this.bean = bean;
      this.table = table;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // Start of the answer timer; the click listener receives it to compute how long the user
      // took.
      long startTime = System.currentTimeMillis();
      this.activity.sentencePlanHolder.attachFragment();
      this.activity.sentencePlanHolder.getRootView().setBackgroundColor(Color.parseColor("#031b51"));
      // The fragment is shown and filled before the listener is attached, so a click cannot fire
      // against an unfilled question.
      this.activity.sentencePlanHolder.getFragment().loadQuestion(this.bean, true);
      this.activity.sentencePlanHolder.getNextView().setOnClickListener(new AnswerTimedClickListener(this, startTime));
   }
}
