/*
 * Handles the reply to a delete request. It releases the session's clock entry, casts the reply to
 * a comment response, and lets CommentHandler.applyCommentResponse update the list. It passes
 * cursor id 0, which is the value that method compares items against when the reply body carries
 * no comment.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class DeleteCommentListener implements ResponseListener{
    final CommentHandler handler;
    final Object session;

    DeleteCommentListener(CommentHandler commenthandler, Object obj) {
        handler = commenthandler;
        session = obj;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        ClientContext.getInstance().getClock().removeItem(session);
        EducationResponse.CommentResponseData responseData = (EducationResponse.CommentResponseData) responsedata;
        handler.applyCommentResponse(responseData, 0L);
    }
}
