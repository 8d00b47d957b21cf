/*
 * Calls onNextPressed on the object held in the stored TikuableResultCallback's outer field,
 * whatever value it is given.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;

/**
 * Completion callback from the result callback; it ignores its argument and resumes training on
 * the outer activity.
 */
class OrderCorrectDialogCallback implements Callback {

   final TikuableResultCallback callback;

   OrderCorrectDialogCallback(TikuableResultCallback callback) {
      this.callback = callback;
   }

   @Override
   public void execute(Object obj) {
      this.callback.outer.onNextPressed();
   }
}
