/*
 * Finishes a MathCheckTask started through loadMathTikuInfo. It forwards upload progress to the
 * task's listener when one is present. On the response it removes the getClock() item the task
 * registered and tracks success or failure, then runs next or hands the failure to getClock().
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class MathCheckCallback implements ProgressListener {
   final MathCheckTask task;

   MathCheckCallback(MathCheckTask task) {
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
      if(this.task.listener == null) {
         ClientContext.getInstance().getClock().removeItem(this.task.tag);
      }

      // A successful response with no next ends the chain. Failure never reaches next, so later
      // steps run only after the math data has loaded.
      if(response.isOperationSuccessful()) {
         TrackManager.getInstance().trackDeviceInfo("checkMath success");
         if(this.task.next != null) {
            this.task.next.execute();
            return;
         }
      } else {
         TrackManager.getInstance().trackDeviceInfo("checkMath failure:" + response.getErrorDesc() + "/" + response.getOriginErrorDesc());
         ClientContext.getInstance().getClock().handleResponse(response);
      }

   }
}
