/*
 * Result callback that removes the given PathUrlBean photo and refreshes the photo adapter, but
 * only when the activity's current fragment is its voaFragment. The activity is reached through
 * the holder's parent and that object's outer reference.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;

/**
 * Receives the recording result; it applies it only if the reading fragment is still current, so a
 * late result after navigation is dropped.
 */
class VoaPhotoRemoveCallback implements Callback<PathUrlBean> {

   final TrainFinishConfirmListener holder;

   VoaPhotoRemoveCallback(TrainFinishConfirmListener holder) {
      this.holder = holder;
   }

   @Override
   public void execute(PathUrlBean bean) {
      // Reference comparison: only the exact voaFragment instance counts, not another fragment of
      // the same type.
      if (this.holder.parent.outer.activity.getCurrentFragment() == this.holder.parent.outer.activity.voaFragment) {
         this.holder.parent.outer.activity.voaFragment.removePhoto(bean);
         // The refresh follows the removal, so the adapter redraws without the removed photo.
         this.holder.parent.outer.activity.voaFragment.refreshPhotoAdapter();
      }
   }
}
