/*
 * Starts a grammar comment reload when the pull-to-refresh layout begins refreshing, by calling
 * the activity's refresh method.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;
class GrammarCommentRefreshHandler
        extends PtrDefaultHandler {
    final EnglishGrammarCommentActivity activity;

    GrammarCommentRefreshHandler(EnglishGrammarCommentActivity paramEnglishGrammarCommentActivity) {
        activity = paramEnglishGrammarCommentActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
        activity.refresh();
    }
}
