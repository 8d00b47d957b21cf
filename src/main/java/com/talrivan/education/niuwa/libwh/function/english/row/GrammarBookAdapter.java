/*
 * A list row that shows all books as tags in one flow layout. createView inflates the row and
 * stores a BookHolder as the view's tag. It then wires the flow layout to a BookTagAdapter for
 * labels and a BookItemClickListener for taps, both over the same getData() list. getView only
 * returns the view it is handed.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class GrammarBookAdapter extends BaseRow<List<Table_english_grammar_vocabulary_book>> {

    public GrammarBookAdapter(Context context, List<Table_english_grammar_vocabulary_book> data, int rowId) {
        super(context, data, rowId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookHolder holder = (BookHolder) convertView.getTag();
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View contentView = getInflater().inflate(R.layout.flowlayout_layout_row, null);
        BookHolder holder = new BookHolder();
        contentView.setTag(holder);
        holder.flowLayout = (FlowLayout) holder.findView(contentView, R.id.flow_layout);
        //add adapter
        List<Table_english_grammar_vocabulary_book> books = getData();
        holder.flowLayout.setFlowLayoutAdapter(new BookTagAdapter(this, getContext(), books, R.layout.flow_item_layout));
        //设置选中事件
        holder.flowLayout.setOnItemClickListener(new BookItemClickListener(this, books));
        return contentView;
    }

    private class BookHolder extends BaseRow.ViewHolder {
        private FlowLayout flowLayout;
    }


}
