/*
 * Adds a fixed spacing to the right of and below every grid item, and none on top.
 */
package com.selnedor.android.library.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Despite its name, this holds the spacing in pixels passed to the constructor, used as both
     * the right and the bottom offset.
     */
    int spanCount;
    public GridSpacingItemDecoration(int spacing) {
        this.spanCount = spacing;
    }

    /**
     * Returns the span count of a GridLayoutManager or StaggeredGridLayoutManager, and -1 for any
     * other layout manager or none.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();

        // Left is not set here. With a spacing of 8, every item gets 8 pixels on its right and 8
        // below, so adjacent items are separated by a single 8.
        outRect.top = 0;
        outRect.bottom = this.spanCount;
        outRect.right = this.spanCount;
    }
}
