/*
 * Logs a click and shows the wrong-question dialog for a dictation book when the wrong-question
 * area of its card is tapped.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

class WrongQuestionCardClickListener implements View.OnClickListener {
    final EnglishLearnAxisItemRow owner;
    final Table_dict_books bookItem;

    WrongQuestionCardClickListener(final EnglishLearnAxisItemRow owner, final Table_dict_books bookItem) {
        this.owner = owner;
        this.bookItem = bookItem;
    }

    @Override
    public void onClick(final View v) {
        TrackManager.getInstance().trackClick("错题卡: " + EducationDataQuery.getInstance().describeTitle(TrainHelper.KeyBuilder.dictBooksKey(this.bookItem)));
        // The title is the school version, then the grade name in brackets, then "错题卡"; for
        // version S and grade G it reads "S(G) 错题卡". The list comes from wrong-answer storage with
        // type 2 and the course-book key, the same pair bindHeader uses for its answer counts.
        final WrongQuestionDialog dialog = WrongQuestionDialog.newInstance(
                this.bookItem.school_version + "(" + GradeLabels.gradeDisplayName(this.bookItem.grade) + ") 错题卡",
                StorageManager.getInstance().getWrongStorage().listByTypeAndSubType(2, TrainHelper.KeyParts.dictBooksCourseBook(this.bookItem))
        );
        dialog.show(owner.getFragmentManagerOrDefault(), null);
    }
}
