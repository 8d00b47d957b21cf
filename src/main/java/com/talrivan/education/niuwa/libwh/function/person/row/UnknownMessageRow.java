/*
 * Shows a Table_message as a fixed layout without reading any of its data. createView inflates the
 * layout and tags it with an empty holder. getView binds nothing and returns null.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.education.niuwa.libwh.R;

public class UnknownMessageRow extends BaseRow<Table_message> {

    public UnknownMessageRow(Context context, Table_message message, int height) {
        super(context, message, height);
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_unknown_message_row, null);
        BaseRow.ViewHolder holder = new UnknownRowHolder();
        holder.rootView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * An empty holder, so the view still carries a BaseRow.ViewHolder tag like the other rows.
     */
    private class UnknownRowHolder extends BaseRow.ViewHolder {
    }

}
