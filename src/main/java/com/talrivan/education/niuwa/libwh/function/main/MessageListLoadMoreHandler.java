/*
 * Load-more callback for the message list that forwards each request directly to the activity's
 * messageHandler.loadMore.
 */
package com.talrivan.education.niuwa.libwh.function.main;
import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
class MessageListLoadMoreHandler
    implements OnLoadMoreListener {

    final MessageListActivity activity;

    MessageListLoadMoreHandler(MessageListActivity messagelistactivity) {
        activity = messagelistactivity;
    }

    @Override
    public void onLoadMore() {
        activity.messageHandler.loadMore();
    }
}
