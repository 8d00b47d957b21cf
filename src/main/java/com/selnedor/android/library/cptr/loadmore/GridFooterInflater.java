/*
 * Inflates a footer layout for the handler's grid, stores it on the handler for later show and
 * hide calls, and adds it as a grid footer.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A helper for inflating footer for GridView only.
 *
 */
class GridFooterInflater implements LoadMoreViewProvider.ViewInflater {
    final GridLoadMoreHandler handler;
    final Context context;

    GridFooterInflater(GridLoadMoreHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public View inflate2(int layoutId) {
        // Passing the grid as parent with attachToRoot false gives the view layout params without
        // adding it; addFooter does the adding.
        View view = LayoutInflater.from(context).inflate(layoutId, handler.gridView, false);
        handler.footerView = view;
        return addFooter(view);
    }

    /**
     * 加底部view咯
     */
    public View addFooter(View view) {
        handler.gridView.addFooterView(view);
        return view;
    }
}
