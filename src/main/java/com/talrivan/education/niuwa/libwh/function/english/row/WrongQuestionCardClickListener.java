/*
 * Click handler that opens the wrong-question card for a grammar vocabulary book: it logs a click
 * with the book's title, then shows a WrongQuestionDialog on the row's fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

class WrongQuestionCardClickListener implements View.OnClickListener {
    final Table_english_grammar_vocabulary_book book;
    final EnglishGrammarLearnAxisItemRow row;

    WrongQuestionCardClickListener(EnglishGrammarLearnAxisItemRow englishGrammarLearnAxisItemRow, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book) {
        this.row = englishGrammarLearnAxisItemRow;
        this.book = table_english_grammar_vocabulary_book;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("错题卡: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.englishVocabKey(this.book)));
        // The dialog title is the book name, a line break, then the grade display name and a fixed
        // label. Its entries are the stored items listed for type 7 and for the sub-type that
        // KeyParts.englishVocabCourseBook builds from this book.
        WrongQuestionDialog.newInstance(this.book.getName() + "\n" + GradeLabels.gradeDisplayName(this.book.grade) + " 适用 错题卡", StorageManager.getInstance().getStore().listByTypeAndSubType(7, KeyParts.englishVocabCourseBook(this.book))).show(this.row.getFragmentManagerOrDefault(), null);
    }
}
