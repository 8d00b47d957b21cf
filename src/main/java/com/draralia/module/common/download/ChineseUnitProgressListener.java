/*
 * Drives a DownloadProgressDialog from download callbacks and reports the result through a
 * Callback. Progress updates the percentage text and bar. A successful onDownloaded switches the
 * dialog to an indeterminate reading state and hides the negative button while the files are
 * processed. onFinished shows a result message, dismisses the dialog and passes a Boolean to the
 * callback.
 */
package com.draralia.module.common.download;

import android.view.View;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.loader.LoadListener;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class ChineseUnitProgressListener implements LoadListener {
    final Callback callback;
    final DownloadProgressDialog dialog;
    final ChineseUnitLoader owner;

    ChineseUnitProgressListener(ChineseUnitLoader chineseUnitLoader, DownloadProgressDialog downloadProgressDialog, Callback callback) {
        this.owner = chineseUnitLoader;
        this.dialog = downloadProgressDialog;
        this.callback = callback;
    }

    @Override
    // com.selnedor.android.loader.LoadListener
    public void onProgress(String url, long current, long total, Object tag, Object tag2) {
        // Percent from bytes: 512 of 2048 gives 51200 / 2048 = 25. The multiply by 100 is done in
        // long before dividing, so small ratios are not truncated to 0.
        int i = (int) ((100 * current) / total);
        this.dialog.setMessage("正在下载课文:" + i + "%");
        this.dialog.getProgressBar().setProgress(i);
    }

    @Override
    // com.selnedor.android.loader.LoadListener
    public void onDownloaded(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
        if (httpOperation.isSuccess()) {
            this.dialog.getProgressBar().setIndeterminate(true);
            this.dialog.getNegativeButton().setVisibility(View.GONE);
            this.dialog.setMessage("读取课文中...");
        }
    }

    @Override
    // com.selnedor.android.loader.LoadListener
    public void onFinished(String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
        // Stays false when the operation failed without an error object; in that case no message
        // is shown, but the callback still receives false.
        Boolean success = false;
        if (!httpOperation.isSuccess() && httpOperation.getError() != null) {
            success = false;
            ErrorDisplayUtils.show(httpOperation.getError().getMessage());
        } else if (httpOperation.isSuccess()) {
            success = true;
            ErrorDisplayUtils.show("下载已完成!");
        }
        // The dialog may already be dismissed, so it is checked before dismissing.
        if (!this.dialog.isDismissed()) {
            this.dialog.dismiss();
        }
        if (this.callback != null) {
            this.callback.execute(success);
        }
    }
}
