/*
 * Pull-to-refresh handler for the comment screen; starting a refresh reloads the comments.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class OnlineQuestionCommentRefreshHandler extends PtrDefaultHandler {
    final OnlineQuestionCommentActivity activity;

    OnlineQuestionCommentRefreshHandler(OnlineQuestionCommentActivity onlineQuestionCommentActivity) {
        this.activity = onlineQuestionCommentActivity;
    }

    /**
     * Returning false on every check means a pull gesture never starts a refresh through this
     * handler.
     */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.loadComments();
    }
}
