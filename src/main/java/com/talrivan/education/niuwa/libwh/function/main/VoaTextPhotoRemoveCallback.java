/*
 * Takes a PathUrlBean result and acts only while the activity's current fragment is still
 * voaTextFragment. In that case it removes the matching photo and redraws the photo list; in any
 * other case the bean is dropped.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;

/**
 * Receives the recording result for the text-reading fragment and drops it if the user has already
 * moved to another fragment.
 */
class VoaTextPhotoRemoveCallback implements Callback<PathUrlBean> {

   /**
    * The SubmitClickListener that created this callback; its parent.parent chain leads to the
    * activity.
    */
   final SubmitClickListener holder;

   VoaTextPhotoRemoveCallback(SubmitClickListener holder) {
      this.holder = holder;
   }

   @Override
   public void execute(PathUrlBean bean) {
      // Same current-fragment check as the read-aloud path, but against voaTextFragment.
      if (this.holder.parent.parent.activity.getCurrentFragment() == this.holder.parent.parent.activity.voaTextFragment) {
         this.holder.parent.parent.activity.voaTextFragment.removePhoto(bean);
         // refreshPhotos runs after removePhoto so the shown list reflects the removal.
         this.holder.parent.parent.activity.voaTextFragment.refreshPhotos();
      }
   }
}
