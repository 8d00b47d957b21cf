/*
 * Runs after a successful download and opens the book through the history row, reached via the tag
 * listener and tag adapter, using that row's bookKey.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;

class BookReadyCallback implements ActionListener {

    final HistoryTagClickListener clickListener;
    final Table_chinese_book book;

    BookReadyCallback(HistoryTagClickListener listener, Table_chinese_book chineseBook) {
        clickListener = listener;
        book = chineseBook;
    }

    @Override
    public void execute() {
        clickListener.tagAdapter.historyAdapter.openBook(book, clickListener.tagAdapter.historyAdapter.bookKey);
    }
}
