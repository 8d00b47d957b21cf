/*
 * Last step of a QuestionBankUpdateTask after the English sync: sends a completion message under
 * the task's key and label, then continues with the task's next action if there is one.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.ActionListener;

class EnglishBankDoneStep implements ActionListener {
   final EnglishBankStep step;

   EnglishBankDoneStep(EnglishBankStep step) {
      this.step = step;
   }

   @Override
   public void execute() {
      ClientContext.getInstance().getClock().sendMessage(this.step.task.key, this.step.task.label, 0, null, true);
      if(this.step.task.next != null) {
         this.step.task.next.execute();
      }

   }
}
