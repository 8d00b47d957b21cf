/*
 * Links the horizontal scroll area of each new row to the header's HScrollView before building the
 * holder, so rows and header scroll together.
 */
package com.selnedor.android.library.hscrollview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;

/**
 * 每行带一个横向滚动区（id 为 HScroll_scrollview）的列表，各行的滚动区与表头的 HScrollView 联动
 */
public abstract class HScrollViewAdapter<T> extends RecyclerBaseAdapter<T> {

    private final HScrollView headerScrollView;

    public HScrollViewAdapter(Context context, HScrollView headerScrollView) {
        super(context);
        this.headerScrollView = headerScrollView;
    }

    @Override
    protected RecyclerViewHolder newViewHolder(View view, ViewGroup parent) {
        View rowScroll = view.findViewById(ResourceIds.IdRes.HScroll_scrollview);
        // link also scrolls the row to the header's current x offset; a missing header, or no
        // HScrollView under that id, leaves the row unlinked, and an already linked row returns
        // early.
        if (headerScrollView != null && rowScroll instanceof HScrollView) {
            headerScrollView.link((HScrollView) rowScroll);
        }
        return super.newViewHolder(view, parent);
    }
}
