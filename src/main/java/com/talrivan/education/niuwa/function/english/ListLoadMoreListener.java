/*
 * Hands the English list's load-more signal to TaskExecutor as a new ListLoadMoreTask wrapping
 * this listener, one task per load-more call.
 */
package com.talrivan.education.niuwa.function.english;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.lorvavik.client.executor.TaskExecutor;

class ListLoadMoreListener implements OnLoadMoreListener {
    final EnglishListActivity activity;

    ListLoadMoreListener(EnglishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        TaskExecutor.getInstance().submit(new ListLoadMoreTask(this));

    }
}
