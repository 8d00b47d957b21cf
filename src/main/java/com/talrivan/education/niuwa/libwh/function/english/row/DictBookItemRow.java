package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Callback;
import com.lorvavik.util.Transformer;
import com.talrivan.education.niuwa.libwh.R;

/**
 * One grade entry inside a dictionary-book group. It is highlighted when selectionCheck returns
 * true for its text.
 */
public class DictBookItemRow extends BaseRow<String> {
    Transformer<Boolean, String> selectionCheck;
    Callback<String> clickCallback;

    public DictBookItemRow(Context context, String text, Transformer<Boolean, String> transformer, Callback<String> callback, int viewType) {
        super(context, text, viewType);
        this.clickCallback = callback;
        this.selectionCheck = transformer;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The view must come from createView, because that is where the ItemHolder tag is set.
        ItemHolder holder = (ItemHolder)view.getTag();
        holder.textView.setText((CharSequence)((String)this.getData()));
        // With no selectionCheck set, the item is never highlighted.
        if (this.selectionCheck != null && this.selectionCheck.execute((String)this.getData()).booleanValue()) {
            holder.textView.setBackgroundResource(R.color.green_line);
        } else {
            // Reused views may still carry the highlight, so it is cleared explicitly when the
            // item is not selected.
            holder.textView.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener is set on every bind, so a reused view always reports the data of its
        // current row.
        view.setOnClickListener(new DictBookItemClickListener(this));
        return view;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.item_recite_select_dictbook_item_row, null);
        ItemHolder itemHolder = new ItemHolder();
        view.setTag(itemHolder);
        itemHolder.rootView = view;
        itemHolder.textView = (TextView)itemHolder.findView(view, R.id.tv_content);
        return view;
    }

    class ItemHolder
    extends BaseRow.ViewHolder {
        TextView textView;

        ItemHolder() {
        }
    }

}
