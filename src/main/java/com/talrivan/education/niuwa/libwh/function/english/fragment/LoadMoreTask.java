/*
 * Wraps one loadMore call on a paged handler so it can be handed to an executor. The constructor
 * picks the handler from the listener's fragment, and run only forwards to it.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

/**
 * Background task that asks a list's handler for its next page; the handler delivers the page to
 * the fragment's callback.
 */
class LoadMoreTask implements Runnable {
    final com.lorvavik.service.handler.LoadMoreHandler<?> handler;

    LoadMoreTask(LoadMoreListener listener) {
        this.handler = listener.fragment.historyLoader;
    }

    LoadMoreTask(ReciteLoadMoreListener listener) {
        this.handler = listener.fragment.reciteHandler;
    }

    @Override
    public void run() {
        handler.loadMore();
    }
}
