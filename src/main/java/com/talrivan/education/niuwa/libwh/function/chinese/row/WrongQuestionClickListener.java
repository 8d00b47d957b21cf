/*
 * On tap, logs a click with the book's title description and opens a dialog listing the book's
 * wrong questions. The list uses question type 4 and the book's course-book subtype, the same pair
 * the row uses for its answer counts. The dialog is titled with the school version, the grade in
 * brackets and "错题卡".
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

class WrongQuestionClickListener implements View.OnClickListener {
    final ChineseLearnAxisItemRow owner;
    final Table_chinese_book book;

    WrongQuestionClickListener(ChineseLearnAxisItemRow row, Table_chinese_book book) {
        this.owner = row;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("错题卡: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.chineseBookKey(book)));

        // The wrong-question list is read at tap time, not at bind time, so it includes questions
        // stored after the card was drawn.
        WrongQuestionDialog.newInstance(book.school_version + "(" + GradeLabels.gradeDisplayName(book.grade) + ") 错题卡",
                StorageManager.getInstance().getWrongQuestionStore().listByTypeAndSubType(4, KeyParts.chineseBookCourseBook(book))).show(this.owner.getFragmentManagerOrDefault(), null);
    }
}
