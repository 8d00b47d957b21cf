/*
 * Positive button of the mobile-data warning dialog. It downloads the book held by the
 * BookDownloadClickListener that opened the dialog.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

class DownloadConfirmListener implements View.OnClickListener {
    DownloadConfirmListener(BookDownloadClickListener parent){
        this.parent=parent;
    }
    final BookDownloadClickListener parent;
    @Override
    public void onClick(View v) {
        parent.row.downloadCourse(parent.book);
    }
}
