/*
 * Listener for a reply submitted by CommentEditHandler. It clears the clock entry for the request
 * context, then lets the handler swap in the comment with the matching cursorid or deliver the
 * error.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class CommentPostCallback implements ResponseListener {

    final CommentEditHandler editHandler;

    final Object context;

    CommentPostCallback(CommentEditHandler editHandler, Object context) {
        this.editHandler = editHandler;
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ClientContext.getInstance().getClock().removeItem(this.context);
        editHandler.handleResponse(responseData);
    }
}
