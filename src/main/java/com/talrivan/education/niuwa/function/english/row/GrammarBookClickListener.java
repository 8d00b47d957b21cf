/*
 * Opens the grammar course screen for a book tapped in an EnglishGrammarGridRow grid. It passes
 * the book's course and school version, the owning item row's context and the fixed code 152, and
 * holds no state beyond the book and row given at construction.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.education.niuwa.libwh.function.english.EnglishGrammarCourseActivity;

class GrammarBookClickListener implements View.OnClickListener {
        final EnglishGrammarGridRow.GrammarBookItemRow owner;
        final Table_english_grammar_vocabulary_book bookItem;

        GrammarBookClickListener(final EnglishGrammarGridRow.GrammarBookItemRow owner, final Table_english_grammar_vocabulary_book bookItem) {
            this.owner = owner;
            this.bookItem = bookItem;
        }

        @Override
        public void onClick(final View v) {
            EnglishGrammarCourseActivity.launch(this.bookItem.getCourse(), this.bookItem.getSchool_version(), this.owner.getContext(), 152);
        }
    }
