/*
 * Connects the load-more callback of the pull-to-refresh list to background work for the history
 * fragment.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.lorvavik.client.executor.TaskExecutor;

class LoadMoreListener implements OnLoadMoreListener {
    @Override
    public void onLoadMore() {
        // The task is queued on the shared TaskExecutor instead of running on the calling thread.
        TaskExecutor.getInstance().submit(new LoadMoreTask(this));
    }


    final ReadHistoryFragment fragment;

    LoadMoreListener(ReadHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
