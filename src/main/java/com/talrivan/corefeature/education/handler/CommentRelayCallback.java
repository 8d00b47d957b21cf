/*
 * Listener for a prize relayed to a non-zero uid from CommentEditHandler. It clears the context's
 * clock entry and passes the response to the handler's cursorid replacement.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class CommentRelayCallback implements ResponseListener {

    final CommentEditHandler handler;

    final Object context;

    CommentRelayCallback(CommentEditHandler handler, Object context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ClientContext.getInstance().getClock().removeItem(this.context);
        handler.handleResponse(responseData);
    }
}
