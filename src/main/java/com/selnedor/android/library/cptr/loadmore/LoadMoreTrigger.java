package com.selnedor.android.library.cptr.loadmore;

/**
 * 触发加载更多
 *
 */
public interface LoadMoreTrigger {
    /**
     * 触发加载更多
     */
    void trigger();
}
