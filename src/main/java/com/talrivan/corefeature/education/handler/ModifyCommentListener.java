/*
 * Handles the reply to an update request. It releases the session's clock entry and passes the
 * reply to CommentHandler.applyCommentResponse with the cursor id of the comment that was edited.
 * When the reply carries no comment, that id picks the item to remove; otherwise the returned
 * comment's own cursor id picks the item to refresh.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class ModifyCommentListener implements ResponseListener {
    final CommentHandler handler;
    final CommentData comment;
    final Object session;

    ModifyCommentListener(CommentHandler commenthandler, Object obj, CommentData commentdata) {
        handler = commenthandler;
        session = obj;
        comment = commentdata;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        ClientContext.getInstance().getClock().removeItem(session);
        EducationResponse.CommentResponseData responseData = (EducationResponse.CommentResponseData) responsedata;
        handler.applyCommentResponse(responseData, comment.getCursorid());
    }
}
