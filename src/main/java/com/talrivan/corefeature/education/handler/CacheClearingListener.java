/*
 * On each response, removes its key from the client clock, then passes the response to the owning
 * CommentEditHandler.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.client.context.ClientContext;

class CacheClearingListener implements ResponseListener {
    CacheClearingListener(CommentEditHandler commentEditHandler, Object obj) {
        this.owner = commentEditHandler;
        this.key = obj;
    }

    final CommentEditHandler owner;
    final Object key;

    @Override
    public void handleResponse(ResponseData responseData) {
        // Removal comes first, so the owner already sees the clock without this key.
        ClientContext.getInstance().getClock().removeItem(key);
        owner.handleResponse(responseData);
    }
}
