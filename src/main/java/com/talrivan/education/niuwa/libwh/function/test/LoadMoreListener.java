package com.talrivan.education.niuwa.libwh.function.test;

import com.selnedor.android.library.cptr.loadmore.j;
import com.lorvavik.client.executor.TaskExecutor;

class LoadMoreListener implements j {
    final MainMarqueeListActivity activity;
    LoadMoreListener(MainMarqueeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The load runs as a task on the shared executor, off the calling thread.
        TaskExecutor.getInstance().submit(new PlanItemHolder(this));
    }
}
