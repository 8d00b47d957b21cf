/*
 * Row that draws an add button entirely in code: a white FrameLayout holding a 50dp strip with a
 * 26dp blue add icon centred in it. The row binds no data. Its only behaviour is the click
 * listener set through setOnAddClickListener, which createView attaches to the whole outer layout,
 * so a tap anywhere on the row counts.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Row that shows a centred blue add icon on a white strip; its data is always null.
 */
public class CustomListenAddRow extends BaseRow<Object> {

    OnClickListener addClickListener;

    public CustomListenAddRow(Context context) {
        // Passes null data and view type 0 to the base row.
        super(context, null, 0);
    }

    /**
     * Same as the first constructor, but with a view type chosen by the caller.
     */
    public CustomListenAddRow(Context context, int viewType) {
        super(context, null, viewType);
    }

    /**
     * Returns this row, so it can be appended in the same statement.
     */
    public CustomListenAddRow setOnAddClickListener(OnClickListener listener) {
        this.addClickListener = listener;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view carries no data, so the view built in createView is returned as is.
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        FrameLayout parentLayout = new FrameLayout(getContext());
        // The inner strip holds the icon, while the outer layout carries the background and takes
        // the clicks.
        FrameLayout addLayout = new FrameLayout(getContext());
        parentLayout.addView(addLayout);
        // The strip spans the row at a fixed height of 50dp.
        LayoutHelper.getInstance().setSize(addLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50));

        ImageView addIcon = new ImageView(getContext());
        addIcon.setImageResource(R.drawable.icon_add_blue);
        // Both sides are 26dp converted through dpToPx, so the icon is square.
        FrameLayout.LayoutParams addIconParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(26), DensityUtils.dpToPx(26));
        addIconParams.gravity = Gravity.CENTER;
        addLayout.addView(addIcon, addIconParams);

        parentLayout.setBackgroundColor(Color.WHITE);
        // The listener is read only when the view is built, so addClickListener must be set before
        // createView runs; setting it later has no effect on views already created.
        if (addClickListener != null) {
            parentLayout.setOnClickListener(addClickListener);
        }
        return parentLayout;
    }
}
