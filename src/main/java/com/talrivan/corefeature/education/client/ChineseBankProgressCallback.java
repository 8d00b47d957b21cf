/*
 * Turns upload progress from the Chinese-bank phase of a QuestionBankUpdateTask into percent
 * messages on the shared getClock() object, under the task's key and label. Download progress and
 * the final response are ignored.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;

class ChineseBankProgressCallback implements ProgressListener {
   final QuestionBankUpdateTask task;

   ChineseBankProgressCallback(QuestionBankUpdateTask task) {
      this.task = task;
   }

   @Override
   public void onDownloadProgress(long current, long total) {
   }

   @Override
   public void onUploadProgress(long current, long total) {
      // Multiplying by 100 before dividing keeps precision: 30 of 120 gives 3000 / 120 = 25. A
      // total of zero makes the long division throw ArithmeticException.
      ClientContext.getInstance().getClock().sendMessage(this.task.key, this.task.label, (int)(100L * current / total), "\u6b63\u5728\u66f4\u65b0\u8bed\u6587\u9898\u5e93", false);
   }

   @Override
   public void handleResponse(ResponseData response) {
   }
}
