/*
 * Main-thread TaskListener that shows a ChineseDownloader file transfer in a
 * DownloadProgressDialog and reports the outcome. onProgress updates the title and the bar.
 * onSuccess switches to an indeterminate reading state once the transfer has succeeded. onFailure
 * handles both outcomes: it shows a message, closes the dialog and passes a Boolean to the
 * callback. ChineseListener reposts the progress and success calls here through
 * ChineseProgressTask and ChineseSuccessTask.
 */
package com.draralia.module.common.download;

import android.view.View;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.loader.TaskListener;
import com.selnedor.android.util.ErrorDisplayUtils;

class ChineseDownloadListener implements TaskListener {
    final ChineseDownloader downloader;
    final DownloadProgressDialog dialog;
    final Callback callback;

    ChineseDownloadListener(ChineseDownloader downloader, DownloadProgressDialog dialog, Callback callback) {
        this.downloader = downloader;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onProgress(String key, long receivedSize, long totalSize,
                           Object data1, Object data2) {
        // Same percentage formula as the other listeners: 512 of 2048 bytes gives 51200 / 2048 =
        // 25.
        int progress = (int) (receivedSize * 100 / totalSize);
        dialog.setTitle("正在下载资源:" + progress + "%");
        dialog.getProgressBar().setProgress(progress);
    }

    @Override
    public void onSuccess(String key, HttpOperation task, byte[] bytes,
                          Object data1, Object data2) {
        // Only a successful transfer changes the dialog. ChineseListener.onSuccess posts this call
        // and then unpacks the archive, so the reading title covers that work.
        if (task.isSuccess() == true) {
            dialog.getProgressBar().setIndeterminate(true);
            dialog.getNegativeButton().setVisibility(View.GONE);
            dialog.setTitle("读取资源中...");
        }
    }

    @Override
    public void onFailure(String key, HttpOperation task, byte[] bytes,
                          Object data1, Object data2) {
        // result stays false unless the task reports success. A failed task with no error object
        // shows no message but still reaches the dismissal and the callback below.
        Boolean result = false;
        if (task.isSuccess() == false && task.getError() != null) {
            TrackManager.getInstance().trackDeviceInfo(
                    "download失败:" + task.getError().getMessage());
            result = false;
            ErrorDisplayUtils.showMessage(task.getError().getMessage());

        } else if (task.isSuccess() == true) {
            result = true;
            ErrorDisplayUtils.showMessage("下载已完成!");

        }
        // Dismissal and the callback run on every path through this method, so the caller always
        // receives true or false once it is reached.
        if (!dialog.isDismissed()) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.execute(result);
        }
    }
}
