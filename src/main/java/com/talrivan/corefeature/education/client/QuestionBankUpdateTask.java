/*
 * Holds the key, label and next that its helper steps read back. ChineseBankProgressCallback and
 * EnglishBankProgressCallback report under key and label, and EnglishBankDoneStep, passed on to
 * checkLoginThenSync, sends the final message and calls next.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.util.ActionListener;

class QuestionBankUpdateTask implements ActionListener {
   final EducationClient owner;
   final Object key;
   final Object label;
   final ActionListener next;

   QuestionBankUpdateTask(EducationClient owner, Object key, Object label, ActionListener next) {
      this.owner = owner;
      this.key = key;
      this.label = label;
      this.next = next;
   }

   // updates the Chinese question bank first, then the English one
   @Override
   public void execute() {
      this.owner.checkLoginThenLoad(this.key, new EnglishBankStep(this), new ChineseBankProgressCallback(this));
   }
}
