package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.library.cptr.loadmore.LoadMoreListener;

/**
 * Load-more listener for the home list; it delegates to the activity's data loader through the
 * binder.
 */
class HomeLoadMoreListener implements LoadMoreListener {

    final HomeLoadMoreBinder outer;

    HomeLoadMoreListener(HomeLoadMoreBinder homeloadmorebinder) {
        outer = homeloadmorebinder;
    }

    @Override
    public void onLoadMore() {
        outer.activity.dataLoader.loadNextPage();
    }
}
