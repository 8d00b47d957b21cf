/*
 * Reports upload progress of the English-bank sync started by EnglishBankStep as percent messages
 * on getClock(), using the key and label of the enclosing QuestionBankUpdateTask. The other
 * callbacks do nothing.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;

class EnglishBankProgressCallback implements ProgressListener {
   final EnglishBankStep step;

   EnglishBankProgressCallback(EnglishBankStep step) {
      this.step = step;
   }

   @Override
   public void onDownloadProgress(long current, long total) {
   }

   @Override
   public void onUploadProgress(long current, long total) {
      // Percent is 100 * current / total in long arithmetic, so 45 of 60 gives 75; total must be
      // nonzero.
      ClientContext.getInstance().getClock().sendMessage(this.step.task.key, this.step.task.label, (int)(100L * current / total), "\u6b63\u5728\u66f4\u65b0\u82f1\u6587\u9898\u5e93", false);
   }

   @Override
   public void handleResponse(ResponseData response) {
   }
}
