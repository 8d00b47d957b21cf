/*
 * Click handler that shows learning statistics for a grammar vocabulary book: it logs a click with
 * the book's title and opens a LearnAxisDialog built from chart data captured when the listener
 * was created.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.selnedor.android.library.linechart.model.LineChartData;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.dialog.LearnAxisDialog;

class LearningStatsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click shows this same data rather than querying again.
     */
    final LineChartData chartData;
    final Table_english_grammar_vocabulary_book book;
    final EnglishGrammarLearnAxisItemRow row;

    LearningStatsClickListener(EnglishGrammarLearnAxisItemRow englishGrammarLearnAxisItemRow, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book, LineChartData lineChartData) {
        this.row = englishGrammarLearnAxisItemRow;
        this.book = table_english_grammar_vocabulary_book;
        this.chartData = lineChartData;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("学习统计: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.englishVocabKey(this.book)));
        // Shown with no tag on the fragment manager returned by the row's
        // getFragmentManagerOrDefault.
        LearnAxisDialog.create(this.chartData).show(this.row.getFragmentManagerOrDefault(), null);
    }
}
