/*
 * Runnable that reaches the activity through the listener and asks its book handler for the next
 * page; the listener is its only state.
 */
package com.talrivan.education.niuwa.function.english;

/**
 * Loads the next page of books off the UI thread; the handler's callback updates the list.
 */
class ListLoadMoreTask implements Runnable {
    final ListLoadMoreListener listener;

    ListLoadMoreTask(ListLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.bookHandler.loadMore();
    }
}
