package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;

/**
 * Completion callback from the result callback; it ignores its argument and resumes training on
 * the outer activity.
 */
class BaseJSTikuablePlanTrainActivity$10$1 implements Callback {

   final TikuableResultCallback callback;

   BaseJSTikuablePlanTrainActivity$10$1(TikuableResultCallback callback) {
      this.callback = callback;
   }

   @Override
   public void execute(Object obj) {
      this.callback.outer.onNextPressed();
   }
}
