/*
 * Drives a DownloadProgressDialog from dictionary book download callbacks, logs the result through
 * TrackManager and reports it through a Callback. onProgress shows the percentage. A successful
 * onDownloaded switches to an indeterminate state and hides the negative button while the book is
 * imported. onFinished records and shows the result, dismisses the dialog and passes the success
 * flag on.
 */
package com.draralia.module.common.download;

import android.view.View;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.loader.LoadListener;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.handler.TrackManager;

class DictBookProgressListener implements LoadListener {
          final Callback callback;
          final DownloadProgressDialog dialog;
          final DictBookLoader owner;

          DictBookProgressListener(DictBookLoader dictBookLoader, DownloadProgressDialog downloadProgressDialog, Callback callback) {
                    this.owner = dictBookLoader;
                    this.dialog = downloadProgressDialog;
                    this.callback = callback;
          }

          @Override
        // com.selnedor.android.loader.LoadListener
          public void onProgress(String url, long current, long total, Object tag, Object tag2) {
                    // Percent from bytes: 300 of 1200 gives 30000 / 1200 = 25. The multiplication
                    // happens in long before the division.
                    int i = (int) ((100 * current) / total);
                    this.dialog.setMessage("正在下载课件:" + i + "%");
                    this.dialog.getProgressBar().setProgress(i);
          }

          @Override
        // com.selnedor.android.loader.LoadListener
          public void onDownloaded(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                    if (httpOperation.isSuccess()) {
                              this.dialog.getProgressBar().setIndeterminate(true);
                              this.dialog.getNegativeButton().setVisibility(View.GONE);
                              this.dialog.setMessage("读取课件中...");
                    }
          }

          @Override
        // com.selnedor.android.loader.LoadListener
          public void onFinished(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                    // Only a failure that has an error object is tracked and shown with that
                    // error's message; a failure without an error shows and tracks nothing.
                    if (!httpOperation.isSuccess() && httpOperation.getError() != null) {
                              TrackManager.getInstance().trackDeviceInfo("下载失败:" + httpOperation.getError().getMessage());
                              ErrorDisplayUtils.show(httpOperation.getError().getMessage());
                    } else if (httpOperation.isSuccess()) {
                              // A success is tracked with a fixed label and followed by the
                              // completion message.
                              TrackManager.getInstance().trackDeviceInfo("下载成功:");
                              ErrorDisplayUtils.show("下载已完成!");
                    }
                    // The dialog may already be dismissed, so it is checked first.
                    if (!this.dialog.isDismissed()) {
                              this.dialog.dismiss();
                    }
                    if (this.callback != null) {
                              // The callback receives isSuccess() directly, so it gets false even
                              // for a failure that has no error object.
                              this.callback.execute(httpOperation.isSuccess());
                    }
          }
}
