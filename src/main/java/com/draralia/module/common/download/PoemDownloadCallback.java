/*
 * Takes transfer progress and the final response for a poem table request started by
 * PoemDownloader, and drives the DownloadProgressDialog it was given. onUploadProgress fills the
 * bar until the sizes match. It then switches the dialog to an indeterminate waiting state with
 * its negative button hidden. handleResponse closes the dialog and logs the result through
 * TrackManager. On success it passes the table's gid to the caller's callback.
 */
package com.draralia.module.common.download;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.handler.TrackManager;

class PoemDownloadCallback implements ProgressListener {
    final PoemDownloader downloader;
    final DownloadProgressDialog dialog;
    final Callback callback;
    final Table_grade_poem table;

    PoemDownloadCallback(PoemDownloader downloader, DownloadProgressDialog dialog, Callback callback, Table_grade_poem table) {
        this.downloader = downloader;
        this.dialog = dialog;
        this.callback = callback;
        this.table = table;
    }

    @Override
    public void onDownloadProgress(long loaded, long totalLength) {

    }

    @Override
    public void onUploadProgress(long uploadedSize, long totalSize) {
        if (uploadedSize != totalSize) {
            // The percentage is computed in long before the int cast, so 45 of 90 bytes gives 4500
            // / 90 = 50.
            int progress = (int) (uploadedSize * 100 / totalSize);
            dialog.setTitle("正在下载资源:" + progress + "%");
            dialog.getProgressBar().setProgress(progress);
        } else {
            // When the sent size equals the total, the bar stops showing percentages. The negative
            // button is hidden for the rest of the wait.
            dialog.getProgressBar().setIndeterminate(true);
            dialog.getNegativeButton().setVisibility(View.GONE);
            dialog.setTitle("加载资源中，请耐心等待...");
        }
    }

    @Override
    public void handleResponse(ResponseData response) {
        // The isDismissed check keeps an already closed dialog from being dismissed again.
        if (dialog.isDismissed() == false) {
            dialog.dismiss();
        }
        if (response.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("下载成功");
            if (callback != null) {
                callback.execute(table.getGid());
            }
        } else {
            // On failure, the user sees the error, and its summary and original description are
            // recorded. The callback is not called on this path.
            String errorAbstract = ErrorDisplayUtils
                    .showResponseError(response);
            TrackManager.getInstance().trackDeviceInfo(
                    "下载失败: " + errorAbstract + "/"
                            + response.getOriginErrorDesc());
        }
    }
}
