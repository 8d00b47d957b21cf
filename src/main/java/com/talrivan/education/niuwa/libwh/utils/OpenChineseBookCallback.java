/*
 * Binds a book row and a context now so the book's detail screen can be opened later by code that
 * only accepts a Callback; the same fixed 152 is passed on every run.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;

final class OpenChineseBookCallback implements Callback {
    final Table_chinese_book item;
    final Context context;

    OpenChineseBookCallback(Table_chinese_book item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void execute(Object object) {
        // Opens the detail screen for the book and context captured at construction. The callback
        // argument is ignored.
        ChineseBookDetailActivity.start(this.item, this.context, 152);
    }
}
