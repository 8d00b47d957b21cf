/*
 * Task body for LearnAxisLoadMoreListener: it reaches the activity through the listener and calls
 * the activity dataHandler's loadMore.
 */
package com.draralia.module.common.activity;

class LearnAxisLoadMoreRunnable implements Runnable {
    final LearnAxisLoadMoreListener listener;

    LearnAxisLoadMoreRunnable(LearnAxisLoadMoreListener learnaxisloadmorelistener) {
        listener = learnaxisloadmorelistener;
    }

    @Override
    public void run() {
        listener.activity.dataHandler.loadMore();
    }
}
