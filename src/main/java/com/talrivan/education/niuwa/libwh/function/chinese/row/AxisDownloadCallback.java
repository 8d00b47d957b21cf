/*
 * Follows one book download started from a learning-axis row. While bytes arrive it updates the
 * DownloadProgressDialog; on the response it closes the dialog and reports the outcome to tracking
 * and to the user. On success it also rebinds the row and opens the book's detail screen. Row,
 * dialog, book and view are fixed at construction, so the callback always finishes for the row and
 * book that started it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;
import com.draralia.module.common.dialog.DownloadProgressDialog;

/**
 * Progress is only tracked through onUploadProgress; download progress is ignored.
 */
class AxisDownloadCallback implements ProgressListener {
    final ChineseLearnAxisItemRow owner;
    final DownloadProgressDialog dialog;
    final Table_chinese_book book;
    final View view;

    AxisDownloadCallback(ChineseLearnAxisItemRow row, DownloadProgressDialog dialog, Table_chinese_book book, View view) {
        this.owner = row;
        this.dialog = dialog;
        this.book = book;
        this.view = view;
    }

    @Override
    public void onDownloadProgress(long p, long t) {
    }

    @Override
    public void onUploadProgress(long p, long t) {
        // Equal p and t means the transfer is done. The bar becomes indeterminate and cancel is
        // hidden while the file is read. If t is 0 and p is 0 it returns here, so the division
        // below never divides by zero.
        if (p == t) {
            this.dialog.getProgressBar().setIndeterminate(true);
            this.dialog.getNegativeButton().setVisibility(View.GONE);
            this.dialog.setTitle("读取课件中...");
            return;
        }
        // Multiplied before dividing in long to keep precision, e.g. p=3, t=8 gives 300/8 = 37%. A
        // t of 0 with p not 0 would throw.
        int progress = (int) ((100 * p) / t);
        // The same integer goes to the title and to the bar, so the two always show one value.
        this.dialog.setTitle("正在下载课件:" + progress + "%");

        this.dialog.getProgressBar().setProgress(progress);
    }

    @Override
    public void handleResponse(ResponseData response) {
        // The check is made before dismissing because the dialog may already be closed.
        if (!this.dialog.isDismissed()) {
            this.dialog.dismiss();
        }
        // On failure the row is not rebound and no screen opens; the tracked text gets the
        // response's original error description appended.
        if (!response.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("下载失败" + response.getOriginErrorDesc());
            ErrorDisplayUtils.showError(response);
            return;
        }

        TrackManager.getInstance().trackDeviceInfo("下载成功");
        ErrorDisplayUtils.showToast("下载已完成!");
        // The row is rebound before the new screen opens, so the button shows "开始学习" when the user
        // comes back.
        this.owner.bindItemView(this.book, this.view);
        // The book captured at construction is opened with the row's context and request code 152.
        ChineseBookDetailActivity.start(this.book, this.owner.getContext(), 152);
    }
}
