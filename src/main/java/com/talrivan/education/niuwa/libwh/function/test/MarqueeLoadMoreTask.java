/*
 * Runnable that requests the next marquee page by calling loadMore on the loader held by the
 * listener's activity, each time it runs.
 */
package com.talrivan.education.niuwa.libwh.function.test;

/**
 * Asks the marquee loader for its next page.
 */
class MarqueeLoadMoreTask implements Runnable {
    final LoadMoreListener listener;

    MarqueeLoadMoreTask(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.marqueeLoader.loadMore();
    }
}
