/*
 * Drives the update DownloadProgressDialog and installs the downloaded package. onProgress shows
 * the percentage, and a successful onDownloaded switches to an indeterminate preparing state.
 * onFinished either shows the error or installs the file at the request's path, then dismisses the
 * dialog and calls the callback.
 */
package com.draralia.module.common.download;

import android.content.Context;
import android.view.View;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.loader.LoadListener;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class UpdateProgressListener implements LoadListener {
          final Callback callback;
          final Context context;
          final DownloadProgressDialog dialog;
          final UpdateLoader owner;

          UpdateProgressListener(UpdateLoader updateLoader, DownloadProgressDialog downloadProgressDialog, Context context, Callback callback) {
                    this.owner = updateLoader;
                    this.dialog = downloadProgressDialog;
                    this.context = context;
                    this.callback = callback;
          }

          @Override
        // com.selnedor.android.loader.LoadListener
          public void onProgress(String url, long current, long total, Object tag, Object tag2) {
                    // Percent from bytes: 5000 of 20000 gives 500000 / 20000 = 25, computed in
                    // long before the cast to int.
                    int i = (int) ((100 * current) / total);
                    this.dialog.setMessage("正在下载最新安装包:" + i + "%");
                    this.dialog.getProgressBar().setProgress(i);
          }

          @Override
        // com.selnedor.android.loader.LoadListener
          public void onDownloaded(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                    if (httpOperation.isSuccess()) {
                              this.dialog.getProgressBar().setIndeterminate(true);
                              // The negative button is already hidden by downloadUpdateWithDialog;
                              // hiding it again here has no further effect.
                              this.dialog.getNegativeButton().setVisibility(View.GONE);
                              this.dialog.setMessage("准备安装中...");
                    }
          }

          @Override
        // com.selnedor.android.loader.LoadListener
          public void onFinished(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                    // A failure without an error object shows nothing and installs nothing, but
                    // the dialog is still dismissed below.
                    if (!httpOperation.isSuccess() && httpOperation.getError() != null) {
                              ErrorDisplayUtils.show(httpOperation.getError().getMessage());
                    } else if (httpOperation.isSuccess()) {
                              // On success the package is installed straight from the file path
                              // the request downloaded to, using the Context given at
                              // construction.
                              String filePath = httpOperation.getRequest().getFilePath();
                              ActivityUtils.KeyboardUtil.install(this.context, filePath);
                    }
                    // The dialog may already be dismissed, so it is checked first.
                    if (!this.dialog.isDismissed()) {
                              this.dialog.dismiss();
                    }
                    if (this.callback != null) {
                              // The callback always receives null, so it learns that the flow
                              // ended but not whether it succeeded.
                              this.callback.execute(null);
                    }
          }
}
