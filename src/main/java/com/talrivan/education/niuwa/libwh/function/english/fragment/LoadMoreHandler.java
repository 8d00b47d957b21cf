/*
 * Forwards the list's load-more event to loadMore on the fragment's CommentListLoader, which
 * initPtrLayout must have created first.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;
import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
class LoadMoreHandler implements OnLoadMoreListener {
    final OnlineQuestionsFragment fragment;

    LoadMoreHandler(OnlineQuestionsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onLoadMore() {
        this.fragment.dataHandler.loadMore();
    }
}
