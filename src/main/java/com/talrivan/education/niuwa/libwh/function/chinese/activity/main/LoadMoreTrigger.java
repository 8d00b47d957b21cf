/*
 * Load-more callback of the list's refresh layout. It submits a DelayedLoadRunnable to
 * TaskExecutor, so the wait and the page request run there rather than in the callback.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.lorvavik.client.executor.TaskExecutor;

class LoadMoreTrigger implements OnLoadMoreListener {
    final ChineseListActivity activity;

    LoadMoreTrigger(ChineseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        TaskExecutor.getInstance().submit(new DelayedLoadRunnable(this));
    }
}
