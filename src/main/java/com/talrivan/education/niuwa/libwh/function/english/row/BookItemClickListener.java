/*
 * Handles taps on the book tags in a flow layout. The tapped position indexes the book list, and
 * that book's course and school version are passed to the grammar course screen in the adapter's
 * context.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.education.niuwa.libwh.function.english.EnglishGrammarCourseActivity;

import java.util.List;

class BookItemClickListener implements FlowLayout.OnItemClickListener {
    final GrammarBookAdapter owner;
    /**
     * This is a raw list. It must be the same list, in the same order, that BookTagAdapter draws,
     * so that a tap position maps to the tag the user saw.
     */
    final List books;
    BookItemClickListener(GrammarBookAdapter adapter, List books) {
        this.owner = adapter;
        this.books = books;
    }

    @Override
    public void onItemClick(int position, View view) {
        EnglishGrammarCourseActivity.launch(((Table_english_grammar_vocabulary_book)this.books.get(position)).getCourse(),((Table_english_grammar_vocabulary_book)this.books.get(position)).getSchool_version(),owner.getContext(),152);
    }
}
