/*
 * Takes transfer progress and the final response for a Chengyu table request started by
 * ChengyuDownloader, and drives the DownloadProgressDialog it was given. Progress comes through
 * onUploadProgress. That method fills the bar until the two sizes match, then puts the dialog into
 * an indeterminate waiting state with its negative button hidden. handleResponse closes the dialog
 * and logs the outcome through TrackManager. On success it passes the table's gid to the caller's
 * callback.
 */
package com.draralia.module.common.download;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.handler.TrackManager;

class ChengyuDownloadCallback implements ProgressListener {

        final ChengyuDownloader downloader;
        final DownloadProgressDialog dialog;
        final Callback callback;
        final Table_grade_chengyu table;

        ChengyuDownloadCallback(ChengyuDownloader downloader, DownloadProgressDialog dialog, Callback callback, Table_grade_chengyu table) {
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
			// The percentage is computed in long arithmetic before the int cast, so 300 of 1200
			// bytes gives 30000 / 1200 = 25.
			int progress = (int) (uploadedSize * 100 / totalSize);
			dialog.setTitle("正在下载资源:" + progress + "%");
			dialog.getProgressBar().setProgress(progress);
		} else {
			// Once the sent size equals the total, no more percentages are shown. The user sees an
			// open-ended wait with no negative button to press.
			dialog.getProgressBar().setIndeterminate(true);
			dialog.getNegativeButton().setVisibility(
					View.GONE);
			dialog.setTitle("加载资源中，请耐心等待...");
		}
	}

    @Override
	public void handleResponse(ResponseData response) {
		// The isDismissed check keeps an already closed dialog from being dismissed a second time.
		if (dialog.isDismissed() == false) {
			dialog.dismiss();
		}
		if (response.isOperationSuccessful()) {
			TrackManager.getInstance().trackDeviceInfo("下载成功");
            if (callback != null) {
                callback.execute(table.getGid());
            }
		} else {
			// On failure, the error is shown to the user, and its summary plus the original error
			// description are recorded. The callback is not called on this path.
			String errorAbstract = ErrorDisplayUtils
					.showResponseError(response);
			TrackManager.getInstance().trackDeviceInfo(
					"下载失败: " + errorAbstract + "/ "
							+ response.getOriginErrorDesc());
		}
	}
}
