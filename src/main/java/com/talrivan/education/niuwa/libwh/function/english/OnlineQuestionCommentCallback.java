/*
 * Handles the response to the comment request. The progress dialog is dismissed whatever the
 * outcome. On success, the comment body is stored on the activity, the comment handler is set up
 * and comments are loaded; otherwise, the error display shows the response.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class OnlineQuestionCommentCallback implements ResponseListener {
    final OnlineQuestionCommentActivity activity;

    OnlineQuestionCommentCallback(OnlineQuestionCommentActivity onlineQuestionCommentActivity) {
        this.activity = onlineQuestionCommentActivity;
    }

    public void handleResponse(ResponseData result) {
        ProgressDialogManager.dismiss(this.activity.asBaseActivity());
        if (result.isOperationSuccessful()) {
            // The cast assumes a successful result is a CommentResponseData; any other type throws
            // ClassCastException here.
            this.activity.commentData = ((EducationResponse.CommentResponseData) result).getBody().getComment();
            this.activity.initCommentHandler();
            this.activity.loadComments();
        } else {
            ErrorDisplayUtils.show(result);
        }
    }
}
