/*
 * Feeds the book list into a flow layout as one tag per book, labelled with the book's school
 * version. GrammarBookAdapter builds it together with a BookItemClickListener over the same list.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class BookTagAdapter extends FlowLayoutAdapter<Table_english_grammar_vocabulary_book> {
    final GrammarBookAdapter owner;
    BookTagAdapter(GrammarBookAdapter adapter, Context context, List books, int layoutId) {
        super(context, books, layoutId);
        this.owner = adapter;
    }

    @Override
    public void bindView(int position, Table_english_grammar_vocabulary_book book, View view) {
        // Each tag layout must contain a flow_item_text view. The label is the school version, not
        // the course.
        TextView textView = (TextView)view.findViewById(R.id.flow_item_text);
        textView.setText(book.getSchool_version());
    }
}
