/*
 * Runs after a successful download and opens the clicked book through its row, using the row's
 * courseKey as the question type.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.ActionListener;

class DownloadCompleteCallback implements ActionListener {
    final BookClickListener listener;

    DownloadCompleteCallback(BookClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        listener.owner.openBook(listener.book, listener.owner.courseKey);
    }
}
