/*
 * Records a tracking click, then opens the reply/publish screen to write a new post.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class NewPostClickListener
        implements View.OnClickListener {
    final CommentActivity activity;

    NewPostClickListener(CommentActivity paramCommentActivity) {
        activity = paramCommentActivity;
    }

    @Override
    public void onClick(View paramView) {
        TrackManager.getInstance().trackClick("发布新帖");
        // The fixed arguments 152 and -1L are passed as they are, and no cursor from the current
        // list is used.
        CommentPublishReplyActivity.start(activity, 152, -1L);
    }
}
