/*
 * Turns an existing view into a list row: createView returns that same view instance, and getView
 * returns the view it is given unchanged, with no binding.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;

public class ViewWrapperRow extends BaseRow<View> {

    View wrappedView;
    int height;

    public ViewWrapperRow(Context context, View wrappedView, int height, int viewType) {

        super(context, wrappedView, viewType);

        this.wrappedView = wrappedView;
        this.height = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {

        // Only a view without layout params gets a match-parent width and the given height; params
        // that are already set are kept as they are.
        if(wrappedView.getLayoutParams() == null){
            wrappedView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        return wrappedView;
    }
}
