/*
 * Inflates a footer layout against the given ListView, stores the view on the handler so
 * showFooter and hideFooter can re-add or remove it, and adds it to the list.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

/**
 * A helper for inflating footer for ListView only.
 *
 */
class ListFooterInflater implements LoadMoreViewProvider.ViewInflater {
    final ListView listView;
    final ListLoadMoreHandler handler;
    final Context context;

    ListFooterInflater(ListLoadMoreHandler handler, Context context, ListView listView) {
        this.listView = listView;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public View inflate2(int layoutId) {
        // attachToRoot is false so the list only supplies layout params; addFooter then adds the
        // view as a footer.
        View view = LayoutInflater.from(context).inflate(layoutId, listView, false);
        handler.footerView = view;
        return addFooter(view);
    }

    /**
     * 加底部view咯
     */
    public View addFooter(View view) {
        listView.addFooterView(view);
        return view;
    }
}
