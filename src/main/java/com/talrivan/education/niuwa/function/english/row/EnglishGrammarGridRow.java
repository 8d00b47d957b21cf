/*
 * Builds a grid of grammar and vocabulary books inside one list row. createView inflates a
 * RecyclerView, gives it a three-column grid and a common adapter, and appends one
 * GrammarBookItemRow per book. Each item row shows the book's school version and, on tap, hands
 * the book to GrammarBookClickListener, which opens the book's course screen.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;

import java.util.List;

public class EnglishGrammarGridRow extends BaseRow<List<Table_english_grammar_vocabulary_book>> {

    public EnglishGrammarGridRow(Context context, List<Table_english_grammar_vocabulary_book> bookItemList, int resId) {
        super(context, bookItemList, resId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View v = getInflater().inflate(R.layout.item_recylerview, null);
        LibcoreCommonAdapter commonAdapter = new LibcoreCommonAdapter(getContext());

        RecyclerView rvRecycler = (RecyclerView) v.findViewById(R.id.rvRecycler);

        // The four sizes are given in dp and turned into pixels by DensityUtils.dp, so the spacing
        // scales with screen density.
        LayoutHelper.getInstance().adjustViewBounds(rvRecycler,
                DensityUtils.dp(18), DensityUtils.dp(9), DensityUtils.dp(25), DensityUtils.dp(22));

        rvRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvRecycler.setAdapter(commonAdapter);

        // A null list leaves the adapter empty. Otherwise books are appended in list order and
        // fill three per line, so seven books lay out as 3, 3 and 1.
        if (getData() != null) {
            for (Table_english_grammar_vocabulary_book bookItem : getData()) {
                GrammarBookItemRow row = new GrammarBookItemRow(getContext(), bookItem, 101);
                commonAdapter.getRowList().append(row);
            }
        }
        return v;
    }

    class GrammarBookItemRow extends BaseRow<Table_english_grammar_vocabulary_book> {
        public GrammarBookItemRow(Context context, Table_english_grammar_vocabulary_book data, int resId) {
            super(context, data, resId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

            Table_english_grammar_vocabulary_book bookItem = getData();
            tvTitle.setText(bookItem.getSchool_version());

            // A new listener is set on every bind, so a recycled item view always opens the book
            // it currently shows.
            convertView.setOnClickListener(new GrammarBookClickListener(this, bookItem));
            return null;
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            return getInflater().inflate(R.layout.item_grammar_exam_pannel_simpleitem, null);
        }
    }
}
