/*
 * Connects a load-more footer and listener to a ListView. attach stores the list and, when a
 * footer is given, lets it inflate through ListFooterInflater, which records footerView and adds
 * it; show and hide then rely on both. They add or remove that view only when the list's footer
 * count shows it absent or present. Load more fires when the last item is visible after scrolling
 * stops or after an item is selected.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * @see LoadMoreHandler
 */
public class ListLoadMoreHandler implements LoadMoreHandler {

    /**
     * Set by attach; must be non-null before showFooter or hideFooter run.
     */
    private ListView listView;
    /**
     * Filled by ListFooterInflater during attach; stays null when no footer is given, which makes
     * show and hide do nothing.
     */
    View footerView;

    @Override
    public boolean attach(View contentView, LoadMoreViewProvider.FooterView footer, View.OnClickListener listener) {
        ListView listView = (ListView) contentView;
        this.listView = listView;

        if (footer != null) {
            Context appContext = listView.getContext().getApplicationContext();
            footer.attach(new ListFooterInflater(this, appContext, listView), listener);
            return true;
        }

        return false;
    }

    @Override
    public void setLoadMoreListener(View view, OnLoadMoreListener loadMoreListener) {
        ListView listView = (ListView) view;
        listView.setOnScrollListener(new ListScrollListener(loadMoreListener));
        listView.setOnItemSelectedListener(new ListItemSelectedListener(loadMoreListener));
    }

    @Override
    public void hideFooter() {
        int footerViewCount = listView.getFooterViewsCount();
        if (footerViewCount > 0) {
            if (footerView != null) {
                listView.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void showFooter() {
        // The count check avoids adding the footer twice; it counts every footer in the list, not
        // only this one.
        if (listView.getFooterViewsCount() <= 0) {
            if (footerView != null) {
                listView.addFooterView(footerView);
            }
        }
    }

    private static class ListScrollListener implements AbsListView.OnScrollListener {
        private OnLoadMoreListener listener;

        public ListScrollListener(OnLoadMoreListener loadMoreListener) {
            listener = loadMoreListener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // ListView's getCount() includes header and footer views, so with 20 rows plus the
            // footer the count is 21, and the last visible position must be 20 for the callback to
            // fire.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() + 1 == view.getCount()) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        }
    }

    private class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {

        private OnLoadMoreListener listener;

        public ListItemSelectedListener(OnLoadMoreListener loadMoreListener) {
            listener = loadMoreListener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getLastVisiblePosition() + 1 == parent.getCount()) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }
}
