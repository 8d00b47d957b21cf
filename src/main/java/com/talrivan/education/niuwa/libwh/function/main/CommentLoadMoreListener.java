/*
 * Forwards load-more requests from the pull-to-refresh list to the comment activity's
 * commentHandler.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;

class CommentLoadMoreListener
        implements OnLoadMoreListener {
    final CommentActivity activity;

    CommentLoadMoreListener(CommentActivity paramCommentActivity) {
        activity = paramCommentActivity;
    }

    @Override
    public void onLoadMore() {
        activity.commentHandler.loadMore();
    }
}
