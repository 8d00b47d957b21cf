/*
 * Handles a tap on a book row. It records the choice in tracking and in the key history, then
 * looks up the local download record under the book's key. If the book counts as not downloaded,
 * it asks the owning ChineseBookRow to download it and passes a DownloadCompleteCallback that
 * opens the book once the download succeeds; otherwise it opens the book at once.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;

class BookClickListener implements View.OnClickListener {
    final ChineseBookRow owner;
    final ChineseBookRow.BookViewHolder holder;
    final Table_chinese_book book;

    BookClickListener(ChineseBookRow owner, ChineseBookRow.BookViewHolder holder, Table_chinese_book book) {
        this.owner = owner;
        this.holder = holder;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // The title comes from the holder's text view, which getView filled with
        // GradeLabels.chineseBookLabel(book).
        String name = holder.titleView.getText().toString();
        TrackManager.getInstance().trackDeviceInfo("选择:" + name);
        UserDataManager.getInstance().addKeyHistory(KeyBuilder.chineseBookKey(book), name, 2);
        //下载判断
        final Table_dict_books_download localBook = EducationDataQuery.getInstance().findDictBookDownload(KeyBuilder.chineseBookKey(book));
        // The book needs downloading if there is no record, the record has no edition, or the
        // record's edition differs from the book's; a null book edition also counts as different.
        if (localBook == null || localBook.getCourse_edition() == null || !localBook.getCourse_edition().equals(book.getCourse_edition())) {
            TrackManager.getInstance().trackDeviceInfo("开始下载");
            owner.downloadBook(book, new DownloadCompleteCallback(this));
        } else {
            // The owner's courseKey is passed as the question type, and openBook decides the
            // target screen from it.
            owner.openBook(book, owner.courseKey);
        }
    }
}
