/*
 * Load-more callback for the home list that forwards each request to the activity's
 * dataLoader.loadMore without any checks of its own.
 */
package com.talrivan.education.niuwa.libwh.function.main;
import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
class HomeLoadMoreListener implements OnLoadMoreListener {

    final NewBaseHomeActivity outer;

    HomeLoadMoreListener(NewBaseHomeActivity homeloadmorebinder) {
        outer = homeloadmorebinder;
    }

    @Override
    public void onLoadMore() {
        outer.dataLoader.loadMore();
    }
}
