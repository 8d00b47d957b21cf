package com.selnedor.android.library.cptr.loadmore;

import android.view.View;

/**
 * A handler is supposed to do below stuff for a LoadMoreContainer:<br>
 * 1. Show/Hide the footer view<br>
 * 2. Set the OnLoadMoreListener<br>
 *
 * {@link ListLoadMoreHandler}
 * {@link GridLoadMoreHandler}
 * {@link RecyclerLoadMoreHandler}
 */
public interface LoadMoreHandler {
    /**
     * 添加footer view
     */
    boolean attach(View contentView, LoadMoreViewProvider.FooterView footer, View.OnClickListener listener);

    /**
     * 显示Footer view
     */
    void showFooter();

    /**
     * 隐藏Footer view
     */
    void hideFooter();

    /**
     * 设置加载更多监听
     */
    void setLoadMoreListener(View contentView, OnLoadMoreListener loadMoreListener);
}
