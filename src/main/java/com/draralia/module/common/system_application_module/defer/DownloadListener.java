/*
 * Drives the download dialog that confirmAction opens. Upload-progress callbacks update its
 * percentage text and bar. The final response closes the dialog and then either reports success,
 * passes the book to SystemEventBus.onPlanBookable and calls the completion callback with true, or
 * shows the error.
 */
package com.draralia.module.common.system_application_module.defer;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

class DownloadListener implements ProgressListener {
   final APPUIProcessor owner;
   final DownloadProgressDialog dialog;
   /**
    * On success this is cast to PlanBookable, so each book passed in must implement it.
    */
   final Object plan;
   final Callback onComplete;
   DownloadListener(APPUIProcessor processor, DownloadProgressDialog progressDialog, Object book, Callback callback) {
         owner = processor;
         dialog = progressDialog;
         plan = book;
         onComplete = callback;
   }

   @Override
   public void onUploadProgress(long current, long total) {
      // Example: 512 of 2048 gives 512*100/2048 = 25, shown as 25%, with the multiplication done
      // in long. When current equals total, including both zero, the bar turns indeterminate, the
      // message view is hidden and the reading message is set.
      if(current != total) {
         int value = (int)(current * 100L / total);
         dialog.setMessage("正在下载课件:" + value + "%");
         dialog.getProgressBar().setProgress(value);
      } else {
         dialog.getProgressBar().setIndeterminate(true);
         dialog.getMessageView().setVisibility(View.GONE);
         dialog.setMessage("读取课件中...");
      }

   }

   /**
    * Left empty: the dialog's progress comes only from onUploadProgress.
    */
   @Override
   public void onDownloadProgress(long done, long total) {
   }

   @Override
   public void handleResponse(ResponseData r) {
      // The dialog may already be dismissed, so it is checked first.
      if(!dialog.isDismissed()) {
         dialog.dismiss();
      }

      if(r.isOperationSuccessful()) {
         TrackManager.getInstance().trackDeviceInfo("下载成功");
         ErrorDisplayUtils.showToast("下载已完成!");
         SystemEventBus.getInstance().onPlanBookable((PlanBookable)plan);
         if(onComplete != null) {
            // A failed response never calls onComplete, so the caller's callback runs only after
            // success.
            onComplete.execute(true);
         }
      } else {
         TrackManager.getInstance().trackDeviceInfo("下载失败" + r.getOriginErrorDesc());
         ErrorDisplayUtils.showError(r);
      }

   }
}
