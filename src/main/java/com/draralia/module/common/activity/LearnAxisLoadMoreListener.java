/*
 * When the list asks for more items, submits a LearnAxisLoadMoreRunnable to the shared
 * TaskExecutor, so the activity's dataHandler.loadMore runs as a submitted task instead of inside
 * this callback.
 */
package com.draralia.module.common.activity;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.lorvavik.client.executor.TaskExecutor;

class LearnAxisLoadMoreListener implements OnLoadMoreListener {
    final LearnAxisActivity activity;

    LearnAxisLoadMoreListener(LearnAxisActivity learnaxisactivity) {
        activity = learnaxisactivity;
    }

    @Override
    public void onLoadMore() {
        TaskExecutor.getInstance().submit(new LearnAxisLoadMoreRunnable(LearnAxisLoadMoreListener.this));
    }
}
