/*
 * Shows a course download's progress in the DownloadProgressDialog that
 * EnglishGrammarLearnAxisItemRow.startDownload creates and shows. Progress callbacks update the
 * percentage and bar until current reaches total, then switch the dialog to an indeterminate
 * reading state. When the response arrives, the dialog is closed and the outcome is tracked and
 * toasted. On success the row rebinds its views so that the action button reflects the new
 * download record.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class CourseDownloadCallback implements ProgressListener {
    final EnglishGrammarLearnAxisItemRow owner;
    final DownloadProgressDialog dialog;
    final Table_english_grammar_vocabulary_book book;
    final View itemView;

    CourseDownloadCallback(EnglishGrammarLearnAxisItemRow owner,
                           DownloadProgressDialog dialog,
                           Table_english_grammar_vocabulary_book book,
                           View itemView) {
        this.owner = owner;
        this.dialog = dialog;
        this.book = book;
        this.itemView = itemView;
    }

    @Override
    public void onDownloadProgress(long current, long total) {

    }

    @Override
    public void onUploadProgress(long current, long total) {
        if (current != total) {
            // The multiplication is done in long before dividing so that small ratios are not
            // truncated to zero; for example, 512 of 2048 gives 100*512/2048 = 25.
            int p1 = (int) (100L * current / total);
            dialog.setMessage("正在下载课件:" + p1 + "%");
            dialog.getProgressBar().setProgress(p1);
        } else {
            dialog.getProgressBar().setIndeterminate(true);
            dialog.getMessageView().setVisibility(View.GONE);
            dialog.setMessage("读取课件中...");
        }
    }

    @Override
    public void handleResponse(ResponseData b) {
        if (!dialog.isDismissed()) {
            dialog.dismiss();
        }
        if (b.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("下载成功");
            ErrorDisplayUtils.toast("下载已完成!");
            // Running bindItemViews again on the same root view re-reads the download record,
            // which updates downloadState and the button text.
            owner.bindItemViews(book, itemView);
        } else {
            TrackManager.getInstance().trackDeviceInfo("下载失败"+b.getOriginErrorDesc());
            ErrorDisplayUtils.toastError(b);
        }
    }
}
