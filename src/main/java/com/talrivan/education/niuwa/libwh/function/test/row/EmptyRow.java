/*
 * Row type that creates a zero-height, full-width plain View and never binds it, so it fills a
 * list position without showing content.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;

/**
 * A blank row: it shows nothing and binds nothing, so it only takes a position in the list.
 */
public class EmptyRow extends BaseRow<Object> {

    public EmptyRow(Context context, Object data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the convertView as given; the row data never reaches the view.
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }
}
