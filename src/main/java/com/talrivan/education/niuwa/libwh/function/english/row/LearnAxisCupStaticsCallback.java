/*
 * Does the same job as the book-row cup callback, but for a learn-axis row. It writes straight to
 * a cup statistics view passed in at construction and never changes its visibility, so a book with
 * no beans is shown with a total of 0.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.draralia.module.common.view.CupStaticsView;

import java.util.List;

/**
 * Fills a learn-axis row's cup statistics once the earned-cup list arrives; the total is the
 * number of grammar beans in the book.
 */
class LearnAxisCupStaticsCallback implements Callback<List<String>> {
    /**
     * The book whose grammar beans give the total; it is queried again on every execute.
     */
    final Table_english_grammar_vocabulary_book item;
    /**
     * Written directly on each result; unlike the book row's view, it stays visible whatever the
     * total is.
     */
    final CupStaticsView cupStaticsView;
    final EnglishGrammarLearnAxisItemRow row;

    LearnAxisCupStaticsCallback(EnglishGrammarLearnAxisItemRow englishGrammarLearnAxisItemRow, CupStaticsView cupStaticsView, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book) {
        this.row = englishGrammarLearnAxisItemRow;
        this.cupStaticsView = cupStaticsView;
        this.item = table_english_grammar_vocabulary_book;
    }

    @Override
    public void execute(List<String> list) {
        // Earned count is the callback list's size and the total is recomputed on each call, so a
        // null list throws here.
        this.cupStaticsView.setCupNum(list.size(), EducationDataQuery.getInstance().listEnglishGrammarBeans(this.item).size());
    }
}
