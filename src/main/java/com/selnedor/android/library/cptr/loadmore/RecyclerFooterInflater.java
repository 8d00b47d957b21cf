/*
 * Inflates a footer layout for a RecyclerView and hands it to the handler's PtrWrapperAdapter as a
 * footer, also recording it on the handler for later show and hide.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A helper for inflating footer for RecyclerView only.
 *
 */
class RecyclerFooterInflater implements LoadMoreViewProvider.ViewInflater {
    final RecyclerView recyclerView;
    final RecyclerLoadMoreHandler handler;
    final Context context;

    RecyclerFooterInflater(RecyclerLoadMoreHandler handler, Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public View inflate2(int layoutId) {
        // The recycler is only the parent for layout params here; the adapter holds footers, so
        // the handler's adapter must already be set by attach.
        View view = LayoutInflater.from(context).inflate(layoutId, recyclerView, false);
        handler.footerView = view;
        return addFooter(view);
    }

    /**
     * 加底部view咯
     * @param view footer view
     * @return 将footer view添加进入列表,返回
     */
    public View addFooter(View view) {
        handler.adapter.addFooterView(view);
        return view;
    }
}
