/*
 * Drives a download progress dialog and finishes the download. Progress reports update a
 * percentage message and bar until the transfer completes. The dialog then turns indeterminate
 * while the file is read. The final response closes the dialog, records the outcome with
 * TrackManager, and on success runs the supplied callback.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.DownloadProgressDialog;

final class DownloadProgressListener implements ProgressListener {
   final DownloadProgressDialog progressDialog;
   final Callback callback;

   DownloadProgressListener(DownloadProgressDialog progressDialog, Callback callback) {
      this.progressDialog = progressDialog;
      this.callback = callback;
   }

   /**
    * Left empty, so the dialog follows only the counts passed to onUploadProgress.
    */
   @Override
   public void onDownloadProgress(long current, long total) {
   }

   @Override
   public void onUploadProgress(long current, long total) {
      // Any report where current differs from total counts as in progress. Equal counts mean the
      // transfer is finished.
      if(current != total) {
         // Multiplying by 100 as a long before dividing keeps integer division from truncating the
         // ratio to 0. For example, current 30 and total 120 gives 3000/120 = 25.
         int percent = (int)(100L * current / total);
         this.progressDialog.setMessage("正在下载课件:" + percent + "%");
         this.progressDialog.getProgressBar().setProgress(percent);
      } else {
         // After the last byte, no percentage remains to show. The bar spins and the message
         // changes to a reading notice.
         this.progressDialog.getProgressBar().setIndeterminate(true);
         this.progressDialog.getMessageView().setVisibility(View.GONE);
         this.progressDialog.setMessage("读取课件中...");
      }

   }

   @Override
   public void handleResponse(ResponseData response) {
      // The dialog may already be closed, so it is dismissed only if it is still open.
      if(!this.progressDialog.isDismissed()) {
         this.progressDialog.dismiss();
      }

      if(response.isOperationSuccessful()) {
         TrackManager.getInstance().trackDeviceInfo("下载成功");
         ErrorDisplayUtils.showMessage("下载已完成!");
         // The callback runs only on success, always with a null argument. On failure only the
         // error is shown and tracked.
         this.callback.execute(null);
      } else {
         TrackManager.getInstance().trackDeviceInfo("下载失败" + response.getOriginErrorDesc());
         ErrorDisplayUtils.showError(response);
      }

   }
}
