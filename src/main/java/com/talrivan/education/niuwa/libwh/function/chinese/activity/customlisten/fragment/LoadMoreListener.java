/*
 * Forwards the refresh layout's load-more event to the list fragment's handler. Its results come
 * back through ListLoadCallback, just as a refresh's do.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final ChineseCustomListenListFragment fragment;

    LoadMoreListener(ChineseCustomListenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.listHandler.loadMore();
    }
}
