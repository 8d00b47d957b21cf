/*
 * Load-more listener for the recite list. Each trigger wraps this listener in a LoadMoreTask,
 * which takes the fragment's reciteHandler and calls its loadMore.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.lorvavik.client.executor.TaskExecutor;

class ReciteLoadMoreListener implements OnLoadMoreListener {
    /**
     * Read by LoadMoreTask to find reciteHandler.
     */
    final ReciteBookPreTrainFragment fragment;

    ReciteLoadMoreListener(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Load-more runs on the background task executor, not the UI thread.
        TaskExecutor.getInstance().submit(new LoadMoreTask(this));
    }
}
