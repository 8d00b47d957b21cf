/*
 * Draws blank vertical space between rows, with the data value as the height.
 */
package com.selnedor.android.library.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DividerRow extends RowTemplate<Integer> {
    public DividerRow(Context context, Integer data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = new View(getContext());
        // Width 1 and height taken straight from data as pixels, so addRow(20) gives a view 20 px
        // tall.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(1, getData()));
        return view;
    }

}
