/*
 * Runs once the read-aloud fragment is ready. It passes the read bean from the question data's
 * DParam to the activity's voaFragment, then gives that fragment's upload button a
 * TrainFinishClickListener built from this callback.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Fragment-ready callback for the read-aloud step; it sets the read bean and wires the finish
 * button once the fragment's views exist.
 */
class VoaReadyCallback implements Callback<BaseFragment> {

   /**
    * Holds voaFragment; the finish listener can reach it through this callback.
    */
   final BaseJSTikuablePlanTrainActivity activity;

   final Tikuable data;

   VoaReadyCallback(BaseJSTikuablePlanTrainActivity activity, Tikuable data) {
      this.activity = activity;
      this.data = data;
   }

   /**
    * The fragment argument is ignored; both steps use activity.voaFragment directly.
    */
   @Override
   public void execute(BaseFragment fragment) {
      // Assumes toDParam() returns non-null for this data; otherwise this line throws.
      this.activity.voaFragment.showReadBean(this.data.toDParam().getTikuReadBean());
      // setOnClickListener replaces any earlier listener, so the button keeps only this one.
      this.activity.voaFragment.getUploadButton().setOnClickListener(new TrainFinishClickListener(this));
   }
}
