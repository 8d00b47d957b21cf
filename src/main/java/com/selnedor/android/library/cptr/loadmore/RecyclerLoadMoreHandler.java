/*
 * Connects a load-more footer and listener to a RecyclerView whose adapter is a PtrWrapperAdapter,
 * keeping the footer in the adapter rather than the view. attach reads the adapter before the
 * footer attaches, because RecyclerFooterInflater adds the footer through it, so the adapter must
 * be set on the view first. showFooter and hideFooter use the adapter's footer count to add or
 * remove the stored footer. A scroll listener fires load more when scrolling stops and the list
 * cannot scroll further down.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;

/**
 * @see LoadMoreHandler
 */
public class RecyclerLoadMoreHandler implements LoadMoreHandler {

    PtrWrapperAdapter adapter;
    View footerView;

    @Override
    public boolean attach(View contentView, LoadMoreViewProvider.FooterView footer, View.OnClickListener listener) {
        RecyclerView recyclerView = (RecyclerView) contentView;
        // The cast throws ClassCastException for any other adapter type; a null adapter passes the
        // cast and then fails when the footer is added through it.
        adapter = (PtrWrapperAdapter) recyclerView.getAdapter();

        if (footer != null) {
            Context appContext = recyclerView.getContext().getApplicationContext();
            footer.attach(new RecyclerFooterInflater(this, appContext, recyclerView), listener);
            return true;
        }

        return false;

    }

    @Override
    public void showFooter() {
        int footerViewCount = adapter.getFooterCount();
        if (footerViewCount <= 0) {
            if (footerView != null) {
                adapter.addFooterView(footerView);
            }
        }
    }

    @Override
    public void hideFooter() {
        int footerViewCount = adapter.getFooterCount();
        if (footerViewCount > 0) {
            if (footerView != null) {
                adapter.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void setLoadMoreListener(View contentView, OnLoadMoreListener loadMoreListener) {
        RecyclerView recyclerView = (RecyclerView) contentView;
        // addOnScrollListener adds to any existing listeners, so each call registers one more.
        recyclerView.addOnScrollListener(new RecyclerScrollListener(loadMoreListener));
    }

    private static class RecyclerScrollListener extends RecyclerView.OnScrollListener {

        private OnLoadMoreListener listener;

        public RecyclerScrollListener(OnLoadMoreListener loadMoreListener) {
            listener = loadMoreListener;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the end of a scroll is checked, so load more fires once per settled gesture
            // rather than on every scrolled pixel.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom(recyclerView)) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }

        /**
         * Whether the recycler view is at the bottom
         *
         * @param recyclerView the {@link RecyclerView} to be tested
         * @return true if the view cannot scroll down any more, false otherwise
         */
        private boolean isAtBottom(RecyclerView recyclerView) {
            return !canScrollDown(recyclerView);
        }

        /**
         * Whether the recycler view can scroll down
         *
         * @param recyclerView the {@link RecyclerView} to be tested
         * @return true if the view can scroll down, false otherwise
         */
        private boolean canScrollDown(RecyclerView recyclerView) {
            boolean result = true;
            // Below Ice Cream Sandwich the result becomes false only when scrolling down is not
            // possible and scrollY has reached the view height; otherwise it stays true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (ViewCompat.canScrollVertically(recyclerView, 1)) {
                    result = true;
                } else {
                    if (recyclerView.getScrollY() >= recyclerView.getHeight()) {
                        result = false;
                    }
                }
            } else {
                // From Ice Cream Sandwich on, direction 1 asks whether any content remains below.
                result = ViewCompat.canScrollVertically(recyclerView, 1);
            }
            return result;
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }
}
