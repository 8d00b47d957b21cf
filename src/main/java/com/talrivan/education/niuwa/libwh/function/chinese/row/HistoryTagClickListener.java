/*
 * Handles a tap on a history tag: it tracks the click, finds the book by the entry's key, records
 * it in the key history and then either opens it or downloads it first. A missing book only shows
 * a toast.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

class HistoryTagClickListener implements View.OnClickListener {

    final HistoryTagAdapter tagAdapter;
    final KeyHistoryBean historyBean;

    HistoryTagClickListener(HistoryTagAdapter adapter, KeyHistoryBean t) {
        tagAdapter = adapter;
        historyBean = t;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("历史记录:" + historyBean.getName());
        Table_chinese_book book = EducationDataQuery.getInstance().findChineseBookByKey(historyBean.getKey());
        if (book == null) {
            ErrorDisplayUtils.showToast("该课程已不存在");
            return;
        }
        // History is recorded before the open-or-download choice, under the book's own key rather
        // than the entry key.
        UserDataManager.getInstance().addKeyHistory(TrainHelper.KeyBuilder.chineseBookKey(book), historyBean.getName(),2);
        Table_dict_books_download bookDownload = EducationDataQuery.getInstance().findDictBookDownload(TrainHelper.KeyBuilder.chineseBookKey(book));
        // The local copy counts only when a download record exists with a non-null edition equal
        // to the book's; for example, a record for edition A and a book of edition B lead to a
        // fresh download.
        if (bookDownload != null && bookDownload.getCourse_edition() != null && bookDownload.getCourse_edition().equals(book.getCourse_edition())) {
            tagAdapter.historyAdapter.openBook(book, tagAdapter.historyAdapter.bookKey);
        } else {
            TrackManager.getInstance().trackDeviceInfo("开始下载");
            tagAdapter.historyAdapter.downloadBook(book, new BookReadyCallback(this, book));
        }
    }
}
