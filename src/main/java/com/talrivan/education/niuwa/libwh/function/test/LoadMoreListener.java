/*
 * On a load-more request from the list, submits a MarqueeLoadMoreTask built from this listener to
 * the shared TaskExecutor instead of loading inside the callback.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.lorvavik.client.executor.TaskExecutor;

class LoadMoreListener implements OnLoadMoreListener {
    final MainMarqueeListActivity activity;
    LoadMoreListener(MainMarqueeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        TaskExecutor.getInstance().submit(new MarqueeLoadMoreTask(this));
    }
}
