/*
 * Opens the wrong-question card for the book on a learn-axis card, and logs the click first. The
 * dialog title joins the book's school version, its grade's display name and a fixed suffix. The
 * questions come from the wrong-question store, filtered by type 4 and a subtype key built from
 * the book.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

class WrongBookClickListener implements View.OnClickListener {
    final LearnAxisDetailAdapter owner;
    final Table_chinese_book book;

    WrongBookClickListener(LearnAxisDetailAdapter owner, Table_chinese_book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("错题卡");
        // A null book shows an error instead, but the click is still tracked.
        if (book != null) {
            WrongQuestionDialog dlg = WrongQuestionDialog.newInstance(
                    book.school_version + "(" + GradeLabels.gradeDisplayName(book.grade) + ") 错题卡",
                    StorageManager.getInstance().getWrongQuestionStore()
                            .listByTypeAndSubType(4,
                                    TrainHelper.KeyParts.chineseBookCourseBook(book)));
            dlg.show(owner.getFragmentManagerOrDefault(), null);
        } else {
            ErrorDisplayUtils.showError("book is null");
        }
    }
}
