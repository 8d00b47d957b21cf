/*
 * Looks up the dictionary book record for the pre-train activity's unit, using its course and book
 * id, and passes it to the book loader, which downloads it while a dialog is shown.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.draralia.module.common.download.DictBookLoader;
import com.draralia.module.common.download.DownloadCallback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.storage.EnglishWordDb;

import java.io.File;

class BookInfoClickListener implements View.OnClickListener {
    final EnglishPreTrainActivity activity;
    BookInfoClickListener(EnglishPreTrainActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Table_dict_books book = EnglishWordDb.getInstance().getUnitWordStorage().getBook(activity.unit.getCourse(), activity.unit.getBookid());
        DictBookLoader.getInstance().downloadWithDialog(book, activity.asBaseActivity(), new DownloadCallback() {
            // The completion callback is empty, so this listener does nothing when the download
            // ends, whether succ is true or false.
            @Override
            public void onFileDownloadComplete(File file, long fileLen, String filePath, boolean succ, String errCode) {
            }
        });
    }
}
