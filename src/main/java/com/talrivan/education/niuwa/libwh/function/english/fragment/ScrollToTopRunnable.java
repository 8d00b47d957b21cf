/*
 * Runnable posted by RefreshAndScrollTask; it reaches the fragment through that task and
 * smooth-scrolls the RecyclerView to position 0.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

class ScrollToTopRunnable implements Runnable {

    final RefreshAndScrollTask task;

    ScrollToTopRunnable(RefreshAndScrollTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.recyclerView.smoothScrollToPosition(0);
    }
}
