/*
 * Opens the grammar course screen for one grammar/vocabulary book row, passing the book's course
 * and school version, with the list activity as caller.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.education.niuwa.libwh.function.english.EnglishGrammarCourseActivity;

class GrammarBookClickListener implements View.OnClickListener {
    final EnglishListActivity activity;
    final Table_english_grammar_vocabulary_book book;

    GrammarBookClickListener(EnglishListActivity activity, Table_english_grammar_vocabulary_book book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(View view) {


        // LearnAxisHeaderClickListener also uses request code 152 when it starts LearnAxisActivity
        // from the same list activity.
        EnglishGrammarCourseActivity.launch(this.book.getCourse(), this.book.getSchool_version(), this.activity.asBaseActivity(), 152);
    }
}
