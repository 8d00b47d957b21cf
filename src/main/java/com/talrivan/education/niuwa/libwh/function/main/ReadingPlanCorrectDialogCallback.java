/*
 * Calls goNext on the activity reached through the stored AnswerInputCallback's parent field and
 * ignores the value it is given, so every completion advances alike.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;

/**
 * Completion callback created by the reading answer callback; whatever value it gets, it advances
 * the activity to the next step.
 */
class ReadingPlanCorrectDialogCallback implements Callback {

   final AnswerInputCallback callback;

   ReadingPlanCorrectDialogCallback(AnswerInputCallback callback) {
      this.callback = callback;
   }

   @Override
   public void execute(Object obj) {
      this.callback.parent.activity.goNext();
   }
}
