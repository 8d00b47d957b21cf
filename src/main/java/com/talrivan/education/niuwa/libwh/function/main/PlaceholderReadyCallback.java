/*
 * When the placeholder fragment is ready, only its next view is wired, to a
 * QuestionListOpenListener holding this callback. Through this callback that listener can reach
 * the activity, the chain and the placeholder fragment.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.education.niuwa.libwh.function.english.fragment.PlaceholderFragment;

/**
 * Fragment-ready callback for the placeholder step; unlike the catalogue step, it does not bind
 * the shared chain listeners.
 */
class PlaceholderReadyCallback implements Callback<BaseFragment> {

   final TikuablePracticeActivity activity;

   /**
    * Kept for listeners that reach back through this callback; execute itself does not read it.
    */
   final ChainBean chain;

   final PlaceholderFragment placeholderFragment;

   PlaceholderReadyCallback(TikuablePracticeActivity activity, PlaceholderFragment placeholderFragment, ChainBean chain) {
      this.activity = activity;
      this.placeholderFragment = placeholderFragment;
      this.chain = chain;
   }

   @Override
   public void execute(BaseFragment fragment) {
      this.placeholderFragment.getNextView().setOnClickListener(new QuestionListOpenListener(this));
   }
}
