/*
 * Second phase of a QuestionBankUpdateTask: calls checkLoginThenSync with the task's key, passing
 * EnglishBankDoneStep as the next action and EnglishBankProgressCallback for progress.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.util.ActionListener;

class EnglishBankStep implements ActionListener {
   final QuestionBankUpdateTask task;

   EnglishBankStep(QuestionBankUpdateTask task) {
      this.task = task;
   }

   @Override
   public void execute() {
      this.task.owner.checkLoginThenSync(this.task.key, new EnglishBankDoneStep(this), new EnglishBankProgressCallback(this));
   }
}
