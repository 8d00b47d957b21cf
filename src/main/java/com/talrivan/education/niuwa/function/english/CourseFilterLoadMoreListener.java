/*
 * Passes the course filter list's load-more signal to TaskExecutor as a new
 * CourseFilterLoadMoreTask wrapping this listener, so the loading runs in that task rather than in
 * this callback.
 */
package com.talrivan.education.niuwa.function.english;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.lorvavik.client.executor.TaskExecutor;

class CourseFilterLoadMoreListener implements OnLoadMoreListener {
    final EnglishCourseFilterActivity activity;

    CourseFilterLoadMoreListener(EnglishCourseFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        TaskExecutor.getInstance().submit(new CourseFilterLoadMoreTask(this));

    }
}
