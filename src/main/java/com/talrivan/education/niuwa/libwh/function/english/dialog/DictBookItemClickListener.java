/*
 * Reacts to a tap in the book grid by looking up the tapped book's download record and comparing
 * its edition. A missing record or a different edition goes through DictBookLoader's download
 * dialog, which opens the unit chooser only when its callback receives true. A matching edition
 * opens the chooser at once.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.download.DictBookLoader;

class DictBookItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDictBookDialog dialog;

    DictBookItemClickListener(SelectDictBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // books is filled by SelectDictBookDialog.setRightBooks in grid order, so position i
        // indexes the tapped book.
        if (this.dialog.books != null) {
            int status = 0;
            final Table_dict_books book = this.dialog.books.get(i);
            Table_dict_books_download dictBookDownload = EducationDataQuery.getInstance().findDictBookDownload(((KeyBuilder) null).dictBooksKey(book));
            // 1: not downloaded, 2: another edition downloaded, 3: this edition downloaded
            if (dictBookDownload == null) {
                status = 1;
            } else if (dictBookDownload.getCourse_edition() != null && dictBookDownload.getCourse_edition().equals(book.course_edition)) {
                status = 3;
            } else {
                status = 2;
            }
            if (status == 1 || status == 2) {
                DictBookLoader.getInstance().downloadWithDialog(book, this.dialog.getContext(), new Callback() {
                    @Override
                    public void execute(Object p) {
                        if ((Boolean) p) {
                            dialog.openBookUnits(book);
                        }
                    }
                });
            } else if (status == 3) {
                this.dialog.openBookUnits(book);
            }

            // Runs after either branch, even while the download dialog is still open, and reads
            // the tapped book's school version.
            ErrorDisplayUtils.report(this.dialog.books.get(i).getSchool_version());
        }
    }
}
