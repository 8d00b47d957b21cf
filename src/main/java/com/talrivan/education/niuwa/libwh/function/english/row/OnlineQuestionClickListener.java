/*
 * Opens OnlineQuestionCommentActivity for a row's CommentData when the row is clicked. It uses the
 * row's context and passes the fixed value 151 as the third argument.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.education.niuwa.libwh.function.english.OnlineQuestionCommentActivity;

class OnlineQuestionClickListener implements View.OnClickListener {
    OnlineQuestionClickListener(OnlineQuestionRow row, CommentData commentData) {
        this.row = row;
        this.commentData = commentData;
    }

    final CommentData commentData;
    final OnlineQuestionRow row;

    @Override
    public void onClick(View v) {
        OnlineQuestionCommentActivity.start(this.row.getContext(), commentData, 151);
    }
}
