/*
 * Once the text-reading fragment is ready, it passes the whole question data to
 * voaTextFragment.showTikuable. It then replaces the upload button's click listener with a
 * FinishConfirmClickListener built from this callback.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Fragment-ready callback for the text-reading step; it binds the question and then attaches the
 * finish-confirm listener to the fragment's button.
 */
class VoaTextReadyCallback implements Callback<BaseFragment> {

   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable data;

   VoaTextReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable data) {
      this.activity = activity;
      this.data = data;
   }

   /**
    * The fragment argument is unused; the activity's voaTextFragment field is used instead.
    */
   @Override
   public void execute(BaseFragment fragment) {
      this.activity.voaTextFragment.showTikuable(this.data);
      // A repeated ready call leaves only one listener, because setOnClickListener replaces the
      // previous one.
      this.activity.voaTextFragment.getUploadButton().setOnClickListener(new FinishConfirmClickListener(this));
   }
}
