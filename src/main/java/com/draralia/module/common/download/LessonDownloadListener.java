/*
 * Main-thread TaskListener that shows a lesson archive download in a DownloadProgressDialog.
 * Progress fills the bar, and a successful transfer switches the dialog to an indeterminate
 * reading state with its button hidden. onFailure settles the outcome. On success it runs the
 * ActionListener and records and shows completion; otherwise it records and shows the error. The
 * dialog is closed in both cases.
 */
package com.draralia.module.common.download;

import android.view.View;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.loader.TaskListener;
import com.selnedor.android.util.ErrorDisplayUtils;

class LessonDownloadListener implements TaskListener {
    final LessonAudioDownloader downloader;
    final DownloadProgressDialog dialog;
    final ActionListener callback;

    LessonDownloadListener(LessonAudioDownloader downloader, DownloadProgressDialog dialog, ActionListener callback) {
        this.downloader = downloader;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onProgress(String key, long receivedSize, long totalSize,
                           Object data1, Object data2) {
        // For example, 750 of 1000 bytes gives 75000 / 1000 = 75.
        int progress = (int) (receivedSize * 100 / totalSize);
        dialog.setTitle("正在下载课件:" + progress + "%");
        dialog.getProgressBar().setProgress(progress);
    }

    @Override
    public void onSuccess(String key, HttpOperation task, byte[] bytes,
                          Object data1, Object data2) {
        if (task.isSuccess() == true) {
            dialog.getProgressBar().setIndeterminate(true);
            dialog.getNegativeButton().setVisibility(View.GONE);
            dialog.setTitle("读取课件中...");
        }
    }

    @Override
    public void onFailure(String key, HttpOperation task, byte[] bytes,
                          Object data1, Object data2) {
        // A failed task with no error object shows nothing and does not run the callback, but it
        // still reaches the dismissal below.
        if (task.isSuccess() == false && task.getError() != null) {
            TrackManager.getInstance().trackDeviceInfo(
                    "下载失败:" + task.getError().getMessage());
            ErrorDisplayUtils.showMessage(task.getError().getMessage());

        } else if (task.isSuccess() == true) {

            // The callback takes no argument and runs only on success, before the completion is
            // recorded and the message is shown.
            if (callback != null) {
                callback.execute();
            }
            TrackManager.getInstance().trackDeviceInfo(
                    "下载成功:");
            ErrorDisplayUtils.showMessage("下载已完成!");
        }

        if (!dialog.isDismissed()) {
            dialog.dismiss();
        }
    }
}
