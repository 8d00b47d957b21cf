/*
 * Applies the result of EnglishGrammarCommentHandler.deleteComment. It clears the context's clock
 * entry and swaps in the returned comment for the one sharing its cursorid. It then re-merges the
 * list and delivers it. Unlike CommentUpdateCallback, it leaves the "操作成功" clock key in place.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.Iterator;

class CommentUpdateSilentCallback implements ResponseListener {

    final EnglishGrammarCommentHandler handler;

    final Object context;

    CommentUpdateSilentCallback(EnglishGrammarCommentHandler handler, Object context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ClientContext.getInstance().getClock().removeItem(this.context);
        EducationResponse.CommentResponseData body = (EducationResponse.CommentResponseData) responseData;
        if (responseData.isOperationSuccessful()) {
            CommentData commentData = body.getBody().getComment();
            int i;
            // With no loaded page the loop finds nothing, and the merge yields only the
            // placeholder.
            if (handler.items == null) {
                handler.items = new ArrayList<CommentData>();
            }
            i = 0;
            // The break right after the indexed remove and add stops the scan before the iterator
            // sees the changed list.
            Iterator iterator = handler.items.iterator();
            while (iterator.hasNext()) {
                if (((CommentData) iterator.next()).getCursorid() == commentData.getCursorid()) {
                    handler.items.remove(i);
                    handler.items.add(i, commentData);
                    break;
                }
                i++;
            }
            // Re-merging restamps the user's own comment or adds a placeholder, and sorts newest
            // first.
            handler.items = handler.mergeComments(handler.items);
            handler.deliverItems();
        } else {
            handler.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
        }
    }
}
