/*
 * Completes an asynchronous cup lookup for one book row. The list it receives gives the earned
 * count, while the total is queried again for the book on every call. Each result then sets the
 * holder's cup statistics view to earned out of total.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;

import java.util.List;

/**
 * Fills the cup statistics of a book row, hiding the view when the book has no grammar beans.
 */
class GrammarBookCupCallback implements Callback<List<String>> {
    final Table_english_grammar_vocabulary_book item;
    final EnglishGrammarNormalRow.EnglishGrammarNormalRowHolder holder;
    final EnglishGrammarNormalRow row;

    GrammarBookCupCallback(EnglishGrammarNormalRow englishGrammarNormalRow, Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book, EnglishGrammarNormalRow.EnglishGrammarNormalRowHolder englishGrammarNormalRowHolder) {
        this.row = englishGrammarNormalRow;
        this.item = table_english_grammar_vocabulary_book;
        this.holder = englishGrammarNormalRowHolder;
    }

    @Override
    public void execute(List<String> list) {
        // The query runs on whatever thread execute runs on; the received list is used only for
        // its size.
        int size = EducationDataQuery.getInstance().listEnglishGrammarBeans(this.item).size();
        // A book with zero beans has no total to show, so the view is hidden instead of showing a
        // count out of zero.
        if (size > 0) {
            this.holder.cupStatics.setVisibility(View.VISIBLE);
            // For example, 3 earned entries and 10 beans pass (3, 10).
            this.holder.cupStatics.setCupNum(list.size(), size);
            // Returns early so the GONE branch below runs only for a book with no beans.
            return;
        }
        this.holder.cupStatics.setVisibility(View.GONE);
    }
}
