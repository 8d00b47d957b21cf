/*
 * Wires the math catalogue fragment when it is ready. Its next view gets a
 * QuestionListClickListener holding this callback, which gives that listener access to the
 * activity, the chain and the catalogue fragment. The activity then binds its common listeners for
 * the same fragment and chain.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathCatalogueFragment;

/**
 * Fragment-ready callback for the math catalogue; it attaches the question-list listener first,
 * then the shared chain listeners.
 */
class MathCatalogueReadyCallback implements Callback<BaseFragment> {

   final TikuablePracticeActivity activity;

   final ChainBean chain;

   final MathCatalogueFragment catalogueFragment;

   MathCatalogueReadyCallback(TikuablePracticeActivity activity, MathCatalogueFragment catalogueFragment, ChainBean chain) {
      this.activity = activity;
      this.catalogueFragment = catalogueFragment;
      this.chain = chain;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // The listener keeps a reference to this callback rather than copies of its fields.
      this.catalogueFragment.getNextView().setOnClickListener(new QuestionListClickListener(this));
      // Uses the captured fragment and chain, not the callback argument.
      this.activity.bindClickListeners(this.catalogueFragment, this.chain);
   }
}
