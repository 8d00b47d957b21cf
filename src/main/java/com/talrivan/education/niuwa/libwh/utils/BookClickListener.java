/*
 * On a click, passes the book captured at construction to H5RouteUtils.downloadChineseBook, along
 * with an OpenDownloadedBookCallback built from this listener, whose context and book fields are
 * package-visible to it.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;

final class BookClickListener implements View.OnClickListener {
    final Context context;
    final Table_chinese_book book;

    BookClickListener(Context context, Table_chinese_book book) {
        this.context = context;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        H5RouteUtils.downloadChineseBook(this.context, this.book, new OpenDownloadedBookCallback(this));
    }
}
