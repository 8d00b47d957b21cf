/*
 * Drives the download progress dialog for a Chinese book and reacts to the result. The client
 * reports progress through onUploadProgress, which shows a percentage until the two counts match
 * and then switches to an indeterminate reading state. handleResponse dismisses the dialog, tracks
 * the outcome and, only on success, runs the optional ready callback.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class BookDownloadListener implements ProgressListener {

    final HistoryChoiceAdapter adapter;
    final DownloadProgressDialog dialog;
    final ActionListener callback;

    BookDownloadListener(HistoryChoiceAdapter historyAdapter, DownloadProgressDialog progressDialog, ActionListener readyCallback) {
        adapter = historyAdapter;
        dialog = progressDialog;
        callback = readyCallback;
    }

    @Override
    public void onDownloadProgress(long l, long l2) {

    }

    @Override
    public void onUploadProgress(long l, long l2) {
        if (l != l2) {
            // Percent done: 512 of 2048 gives 100*512/2048 = 25; multiplying before dividing keeps
            // integer division from truncating to 0.
            int progress = (int) ((100 * l) / l2);
            dialog.setMessage("正在下载课件:" + progress + "%");
            dialog.getProgressBar().setProgress(progress);
        } else {
            // Equal counts mean the transfer has finished, so the bar turns indeterminate while
            // the book is read.
            dialog.getProgressBar().setIndeterminate(true);
            dialog.getMessageView().setVisibility(View.GONE);
            dialog.setMessage("读取课件中...");
        }
    }

    @Override
    public void handleResponse(ResponseData d) {
        if (!dialog.isDismissed()) {
            dialog.dismiss();
        }
        if (d.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("下载成功");
            ErrorDisplayUtils.showToast("下载已完成!");
            if (callback != null) {
                callback.execute();
            }
        } else {
            // A failure records both the shown message and the original description; no callback
            // runs.
            String t = ErrorDisplayUtils.getErrorMessage(d);
            TrackManager.getInstance().trackDeviceInfo("下载失败：" + t + " / " + d.getOriginErrorDesc());
        }
    }
}
