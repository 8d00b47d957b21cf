/*
 * Starts a comment reload when the pull-to-refresh layout begins refreshing, by calling the
 * activity's refresh method.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;
class CommentRefreshHandler
        extends PtrDefaultHandler {
    final CommentActivity activity;

    CommentRefreshHandler(CommentActivity paramCommentActivity) {
        activity = paramCommentActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
        activity.refresh();
    }
}
