/*
 * Opens the Chinese book detail screen through a Callback, taking the book and context from a
 * BookClickListener; like the other book callback it passes 152.
 */
package com.talrivan.education.niuwa.libwh.utils;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;

class OpenDownloadedBookCallback implements Callback {
    final BookClickListener listener;

    OpenDownloadedBookCallback(BookClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Object object) {
        // Book and context are read from the listener when the callback runs, not when it is
        // built.
        ChineseBookDetailActivity.start(this.listener.book, this.listener.context, 152);
    }
}
