/*
 * Drives the DownloadProgressDialog during a book download request. Upload progress updates a
 * percentage, while download progress is ignored. When the response arrives, the dialog is
 * dismissed. On success the listener tracks, shows a toast and runs the optional callback; on
 * failure it only tracks the error text.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class DownloadProgressListener implements ProgressListener {
    final ChineseBookRow owner;
    final DownloadProgressDialog dialog;
    final ActionListener callback;

    DownloadProgressListener(ChineseBookRow owner, DownloadProgressDialog dialog, ActionListener callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onDownloadProgress(long current, long total) {
    }

    @Override
    public void onUploadProgress(long current, long total) {
        // Before completion the percentage is computed in long arithmetic. For example, current
        // 512 and total 2048 give 51200 / 2048 = 25, shown as "25%". Once current equals total,
        // the bar turns indeterminate and the reading message is set.
        if (current != total) {
            int progress = (int) ((current * 100) / total);
            dialog.setMessage("正在下载课件:" + progress + "%");
            dialog.getProgressBar().setProgress(progress);
        } else {
            dialog.getProgressBar().setIndeterminate(true);
            dialog.getMessageView().setVisibility(View.GONE);
            dialog.setMessage("读取课件中...");
        }
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // The dialog is dismissed only if it is not already dismissed.
        if (!dialog.isDismissed()) {
            dialog.dismiss();
        }
        if (responseData.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("下载成功");
            ErrorDisplayUtils.showToast("下载已完成!");
            // A null callback means nothing more happens after a successful download.
            if (callback != null) {
                callback.execute();
            }
        } else {
            String errorDesc = ErrorDisplayUtils.getErrorMessage(responseData);
            // The tracked failure text joins the displayed message and the original error
            // description.
            TrackManager.getInstance().trackDeviceInfo("下载失败:" + errorDesc + " / " + responseData.getOriginErrorDesc());
        }
    }
}
