package com.selnedor.android.library.cptr.loadmore;

/**
 * 监听加载更多,一般用于加载更多数据
 */
public interface OnLoadMoreListener {

    /**
     * 加载更多数据
     */
    void onLoadMore();

}
