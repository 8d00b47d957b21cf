/*
 * Handles the server reply to a newly added comment. It first releases the session's clock entry.
 * On success it merges the returned comment into the handler's shared items list, sorts the list
 * by update time with the newest first, marks the handler as loaded and delivers the list. On
 * failure it forwards the error code and description instead.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CollectionUtils;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class AddCommentListener implements ResponseListener {
    final CommentHandler handler;
    final Object session;

    AddCommentListener(CommentHandler commenthandler, Object obj) {
        handler = commenthandler;
        session = obj;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        // This runs before the success check, so the session entry is released on both outcomes.
        ClientContext.getInstance().getClock().removeItem(session);
        EducationResponse.CommentResponseData responseData = (EducationResponse.CommentResponseData) responsedata;
        if (responsedata.isOperationSuccessful()) {
            List<CommentData> l = Arrays.asList(new CommentData[]{
                    responseData.getBody().getComment()
            });
            // The merge uses the handler's comparator. The explicit sort on the next line then
            // fixes the final order by update time either way.
            handler.items = CollectionUtils.unionSorted(l, handler.items, handler.getComparator());
            Collections.sort(handler.items, new CommentUpdateTimeDescComparator(this));
            handler.loaded = true;
            handler.deliverItems();
        } else {
            handler.deliverError(responsedata.getErrorCode(), responsedata.getErrorDesc());
        }
    }
}
