/*
 * Load-more listener for the confirm list: each time the list asks for more items, it forwards the
 * request to the activity's data handler.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;

class OnlineQuestionsConfirmLoadMoreHandler implements OnLoadMoreListener {
    final OnlineQuestionsConfirmActivity activity;

    OnlineQuestionsConfirmLoadMoreHandler(OnlineQuestionsConfirmActivity onlineQuestionsConfirmActivity) {
        this.activity = onlineQuestionsConfirmActivity;
    }

    public void onLoadMore() {
        this.activity.dataHandler.loadMore();
    }
}
