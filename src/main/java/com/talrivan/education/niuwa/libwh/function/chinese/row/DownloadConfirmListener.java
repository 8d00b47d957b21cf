/*
 * Positive-button handler for BookItemClickListener's mobile-data prompt; it starts the download
 * with that listener's row and book.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

class DownloadConfirmListener implements View.OnClickListener {

    final BookItemClickListener parent;

    DownloadConfirmListener(BookItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.rowAdapter.connectBook(parent.book);
    }
}
