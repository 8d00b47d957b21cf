/*
 * Handles a prize relayed to a non-zero uid from EnglishGrammarCommentHandler. It swaps in the
 * returned comment for the one with the same cursorid. It then re-merges the list, so the user's
 * own comment is restamped or a placeholder is added, delivers the list and clears the "操作成功"
 * clock key. Failures go to deliverError.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.Iterator;

class CommentUpdateCallback implements ResponseListener {

    final EnglishGrammarCommentHandler handler;

    final Object context;

    CommentUpdateCallback(EnglishGrammarCommentHandler handler, Object context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // Clears the clock entry registered before the request, whatever the outcome.
        ClientContext.getInstance().getClock().removeItem(this.context);
        EducationResponse.CommentResponseData body = (EducationResponse.CommentResponseData)responseData;
        if (responseData.isOperationSuccessful()) {
            CommentData commentData = body.getBody().getComment();
            int i;
            // A handler with no loaded page gets an empty list, so the replacement finds nothing
            // and the merge adds only the placeholder.
            if (handler.items == null) {
                handler.items = new ArrayList<CommentData>();
            }
            i = 0;
            // The iterator only scans. Removal and insertion go through the list by index i, and
            // the immediate break keeps the iterator from being used after the change.
            Iterator iterator = handler.items.iterator();
            while (iterator.hasNext()) {
                if (((CommentData) iterator.next()).getCursorid() == commentData.getCursorid()) {
                    handler.items.remove(i);
                    handler.items.add(i, commentData);
                    break;
                }
                i++;
            }
            // mergeComments drops cursorid-0 entries and rebuilds the placeholder when the user
            // has no comment, leaving the list newest first.
            handler.items = handler.mergeComments(handler.items);
            handler.deliverItems();
            ClientContext.getInstance().getClock().removeKey("操作成功");
        } else {
            handler.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
        }
    }
}
