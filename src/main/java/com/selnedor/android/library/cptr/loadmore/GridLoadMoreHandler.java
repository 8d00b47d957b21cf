/*
 * Connects a load-more footer and listener to a GridViewWithHeaderAndFooter. attach must come
 * before showFooter or hideFooter, since it stores the grid those methods use, and the footer's
 * own attach fills footerView through GridFooterInflater. showFooter and hideFooter add or remove
 * that stored view only when the grid's footer count says it is absent or present.
 * setLoadMoreListener fires the callback when the last item is visible, either after scrolling
 * stops or when an item is selected.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * @see LoadMoreHandler
 */
public class GridLoadMoreHandler implements LoadMoreHandler {

    /**
     * Set in attach and null until then, so attach must run before showFooter or hideFooter.
     */
    GridViewWithHeaderAndFooter gridView;
    View footerView;

    @Override
    public boolean attach(View contentView, LoadMoreViewProvider.FooterView footer,
                          View.OnClickListener listener) {
        gridView = (GridViewWithHeaderAndFooter) contentView;
        // The adapter is read before the footer is added so that the same adapter can be set again
        // afterwards; when none is set yet, that step is skipped.
        ListAdapter adapter = gridView.getAdapter();
        if (footer != null) {
            Context appContext = gridView.getContext().getApplicationContext();
            footer.attach(new GridFooterInflater(this, appContext), listener);
            if (adapter != null) {
                gridView.setAdapter(adapter);
            }
            // Returns true only when a footer was given and attached; with a null footer nothing
            // is added and false is returned, though the grid is still stored.
            return true;
        }
        return false;
    }

    @Override
    public void showFooter() {
        if (gridView.getFooterViewCount() <= 0) {
            if (footerView != null) {
                gridView.addFooterView(footerView);
            }
        }

    }

    @Override
    public void hideFooter() {
        int footerViewCount = gridView.getFooterViewCount();
        if (footerViewCount > 0) {
            if (footerView != null) {
                gridView.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void setLoadMoreListener(View contentView,
                                    OnLoadMoreListener loadMoreListener) {
        GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) contentView;
        gridView.setOnScrollListener(new GridScrollListener(loadMoreListener));
        gridView.setOnItemSelectedListener(new GridItemSelectedListener(
                loadMoreListener));
    }

    private static class GridScrollListener implements AbsListView.OnScrollListener {
        private OnLoadMoreListener listener;

        public GridScrollListener(OnLoadMoreListener loadMoreListener) {
            listener = loadMoreListener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Example: with getCount() of 21 and the last visible position 20, 20 + 1 equals 21,
            // so the callback fires once the scroll settles.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() + 1 == view.getCount()) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }

    private class GridItemSelectedListener implements AdapterView.OnItemSelectedListener {
        private OnLoadMoreListener listener;

        public GridItemSelectedListener(OnLoadMoreListener loadMoreListener) {
            listener = loadMoreListener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            if (parent.getLastVisiblePosition() + 1 == parent.getCount()) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
