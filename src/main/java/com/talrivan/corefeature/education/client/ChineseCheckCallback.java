/*
 * Finishes a ChineseCheckTask. Upload progress goes to the task's own listener when it has one. On
 * the response it clears the getClock() item, logs success or failure through TrackManager, then
 * either runs the task's next action or passes a failed response to getClock().
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class ChineseCheckCallback implements ProgressListener {
   final ChineseCheckTask task;

   ChineseCheckCallback(ChineseCheckTask task) {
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
      // The task registers its tag with notifyListeners only when it has no listener, so the tag
      // is removed under that same condition.
      if(this.task.listener == null) {
         ClientContext.getInstance().getClock().removeItem(this.task.tag);
      }

      if(response.isOperationSuccessful()) {
         TrackManager.getInstance().trackDeviceInfo("checkChinese success");
         if(this.task.next != null) {
            this.task.next.execute();
            return;
         }
      } else {
         TrackManager.getInstance().trackDeviceInfo("checkChinese failure:" + response.getErrorDesc() + "/" + response.getOriginErrorDesc());
         ClientContext.getInstance().getClock().handleResponse(response);
      }

   }
}
