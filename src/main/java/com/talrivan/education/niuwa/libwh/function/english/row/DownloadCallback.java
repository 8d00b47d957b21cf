/*
 * Shows a courseware download in a progress dialog and handles its result. Upload progress
 * callbacks drive the dialog's percent text and bar. The final response dismisses the dialog and
 * logs a tracking event. On success it refreshes the owning row's adapter, and on failure it shows
 * the error.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.util.ErrorDisplayUtils;

class DownloadCallback implements ProgressListener {
    final EnglishGrammarNormalRow owner;
    final DownloadProgressDialog dialog;
    DownloadCallback(EnglishGrammarNormalRow row, DownloadProgressDialog dialog) {
        this.owner = row;
        this.dialog = dialog;
    }

    @Override
    public void onDownloadProgress(long current, long total) {

    }

    @Override
    public void onUploadProgress(long current, long total) {
        if (current != total) {
            // Multiplying before dividing keeps the long arithmetic precise. For example, current
            // 350 and total 1000 give 35.
            int per = (int) (100 * current / total);
            this.dialog.setMessage("正在下载课件:" + per + "%");
            this.dialog.getProgressBar().setProgress(per);
        } else {
            // Once current equals total the transfer is done, so the bar switches to indeterminate
            // while the courseware is read.
            this.dialog.getProgressBar().setIndeterminate(true);
            // Hides the percent text once the bar is indeterminate.
            this.dialog.getMessageView().setVisibility(View.GONE);
            this.dialog.setMessage("读取课件中...");
        }
    }

    @Override
    public void handleResponse(ResponseData data) {
        // Checked first so that a dialog already dismissed elsewhere is not dismissed again.
        if (!this.dialog.isDismissed()) {
            this.dialog.dismiss();
        }

        if (data.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("下载成功");
            ErrorDisplayUtils.showToast("下载已完成!");
            // The owner's adapter may be unset, and then the refresh is skipped.
            if (owner.adapter != null) {
                owner.adapter.refresh();
            }
        } else {
            TrackManager.getInstance().trackDeviceInfo("下载失败" + data.getOriginErrorDesc());
            ErrorDisplayUtils.showError(data);
        }
    }
}
