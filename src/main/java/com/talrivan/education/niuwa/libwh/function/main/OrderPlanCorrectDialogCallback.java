/*
 * Reaches the activity through the stored TikuableTextCallback's outer reference and that object's
 * activity field, then calls goNext on it.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;

/**
 * Completion callback handed out by the ordered-question answer callback; whatever the result, it
 * only moves the activity on to the next step.
 */
class OrderPlanCorrectDialogCallback implements Callback {

   final TikuableTextCallback callback;

   OrderPlanCorrectDialogCallback(TikuableTextCallback callback) {
      this.callback = callback;
   }

   /**
    * The argument is ignored, so any completion value advances the same way.
    */
   @Override
   public void execute(Object obj) {
      this.callback.outer.activity.goNext();
   }
}
