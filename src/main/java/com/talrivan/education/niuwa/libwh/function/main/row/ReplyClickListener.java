/*
 * Opens the reply screen for a comment row: it tracks a click labelled with the comment's cursor
 * id, then starts CommentPublishReplyActivity with 152 and that same cursor id.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.main.CommentPublishReplyActivity;

class ReplyClickListener implements View.OnClickListener {
    ReplyClickListener(CommentRow commentRow) {
        owner = commentRow;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("回复:" + owner.getData().getCursorid());
        CommentPublishReplyActivity.start(owner.getContext(), 152, owner.getData().getCursorid());
    }

    final CommentRow owner;
}
