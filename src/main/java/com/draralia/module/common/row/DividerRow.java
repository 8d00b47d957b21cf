/*
 * Row that draws a plain coloured bar; its Integer data is the colour. The short constructor uses
 * #f5f5f5 and a 12dp height. createView builds a bare View with full width and that height, and
 * getView re-applies the height and colour to the view it is given.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
public class DividerRow extends BaseRow<Integer>{

    int margin;

    int height;

    public DividerRow(Context context, int type) {
        this(context, Color.parseColor("#f5f5f5"), DensityUtils.dp2px(12), type);
    }

    public DividerRow(Context context, Integer color, int height, int type) {
        super(context, color, type);
        this.height = height;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // This assumes the view already has layout params, which createView supplies.
        convertView.getLayoutParams().height = height;
        convertView.setBackgroundColor(getData());
        return convertView;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = new View(getContext());
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        marginLayoutParams.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(marginLayoutParams);
        return view;
    }
}
