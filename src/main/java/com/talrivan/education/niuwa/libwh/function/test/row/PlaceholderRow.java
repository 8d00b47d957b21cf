/*
 * Builds its view in code instead of inflating a layout: a plain View filling the parent width.
 * getView returns that view unchanged, and the data object is only handed to the base row.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;

/**
 * A blank spacer row that keeps a fixed gap in the list; it binds no data.
 */
public class PlaceholderRow extends BaseRow<Object> {

    public PlaceholderRow(Context context, Object data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = new View(getContext());
        // dpToPx turns the 12 dp height into pixels for the current screen density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(12)));
        return view;
    }
}
