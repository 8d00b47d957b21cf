/*
 * Forwards load-more requests from the grammar comment list to the activity's grammarHandler.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;

class GrammarCommentLoadMoreListener
        implements OnLoadMoreListener {
    final EnglishGrammarCommentActivity activity;

    GrammarCommentLoadMoreListener(EnglishGrammarCommentActivity paramEnglishGrammarCommentActivity) {
        activity = paramEnglishGrammarCommentActivity;
    }

    @Override
    public void onLoadMore() {
        activity.grammarHandler.loadMore();
    }
}
