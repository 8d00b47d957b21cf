/*
 * Runnable that reaches the owning activity through the listener and asks its data loader for the
 * next page of filtered results; the listener is its only state.
 */
package com.talrivan.education.niuwa.function.english;

/**
 * Loads the next page of filtered books off the UI thread; the loader's callback updates the list.
 */
class CourseFilterLoadMoreTask implements Runnable {
    final CourseFilterLoadMoreListener listener;

    CourseFilterLoadMoreTask(CourseFilterLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.dataLoader.loadMore();
    }
}
