/*
 * Click handler that opens the ranking screen for one grammar vocabulary book: it logs a click
 * labelled with the book's title, then starts BookKeyRankingActivity with the book's vocab key and
 * the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.function.rank.BookKeyRankingActivity;

class HistoryRankClickListener implements View.OnClickListener {
    final Table_english_grammar_vocabulary_book book;
    final EnglishGrammarLearnAxisItemRow row;

    HistoryRankClickListener(EnglishGrammarLearnAxisItemRow englishGrammarLearnAxisItemRow, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book) {
        this.row = englishGrammarLearnAxisItemRow;
        this.book = table_english_grammar_vocabulary_book;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("历史记录->排行榜: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.englishVocabKey(this.book)));
        // The same KeyBuilder.englishVocabKey value feeds both the tracked title and the ranking
        // screen, so both refer to one book.
        BookKeyRankingActivity.start(KeyBuilder.englishVocabKey(this.book), this.row.getContext());
    }
}
