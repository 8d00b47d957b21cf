/*
 * Finishes an EnglishCheckTask. Upload progress goes to the task's listener if it has one. On the
 * response, the getClock() item is cleared if the task registered it and the outcome is tracked.
 * Success then runs next, while failure goes to getClock().handleResponse.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class EnglishCheckCallback implements ProgressListener {
   final EnglishCheckTask task;

   EnglishCheckCallback(EnglishCheckTask task) {
      this.task = task;
   }

   @Override
   public void onDownloadProgress(long current, long total) {
   }

   @Override
   public void onUploadProgress(long current, long total) {
      if(this.task.listener != null) {
         this.task.listener.onUploadProgress(current, total);
      }

   }

   @Override
   public void handleResponse(ResponseData response) {
      // EnglishCheckTask calls notifyListeners only when it has no listener, so the tag is removed
      // under exactly that condition.
      if(this.task.listener == null) {
         ClientContext.getInstance().getClock().removeItem(this.task.tag);
      }

      if(response.isOperationSuccessful()) {
         TrackManager.getInstance().trackDeviceInfo("checkEnglish success");
         if(this.task.next != null) {
            this.task.next.execute();
            return;
         }
      } else {
         TrackManager.getInstance().trackDeviceInfo("checkEnglish failure:" + response.getErrorDesc() + "/" + response.getOriginErrorDesc());
         ClientContext.getInstance().getClock().handleResponse(response);
      }

   }
}
