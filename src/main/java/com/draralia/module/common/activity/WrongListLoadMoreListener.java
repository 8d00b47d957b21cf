/*
 * Load-more callback for the wrong-list activity that calls its dataHandler's loadMore directly on
 * the callback's own thread, unlike the LearnAxis listener, which submits a task.
 */
package com.draralia.module.common.activity;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;

class WrongListLoadMoreListener implements OnLoadMoreListener {
    final EducationWrongListActivity activity;

    WrongListLoadMoreListener(EducationWrongListActivity educationWrongListActivity) {
        activity = educationWrongListActivity;
    }

    @Override
    public void onLoadMore() {
        activity.dataHandler.loadMore();
    }
}
