/*
 * Listener for a prize that EnglishGrammarCommentHandler.submitWithPrize sends with uid 0. On
 * success it folds the one returned comment into the handler's list, re-merges that list, orders
 * it newest first, marks more available and delivers it. On failure it passes the error code and
 * description to deliverError.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CollectionUtils;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

class CommentAddCallback implements ResponseListener {

    final EnglishGrammarCommentHandler handler;

    final Object context;

    CommentAddCallback(EnglishGrammarCommentHandler handler, Object context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // Clears the clock entry that notifyListeners registered before the request, on success
        // and on failure alike.
        ClientContext.getInstance().getClock().removeItem(this.context);
        EducationResponse.CommentResponseData response = (EducationResponse.CommentResponseData)responseData;
        if (responseData.isOperationSuccessful()) {
            ArrayList<CommentData> list = new ArrayList<CommentData>(Arrays.asList(response.getBody().getComment()));
            // Unions the one-item list with the current items using the handler's
            // updatetime-descending comparator.
            handler.items = CollectionUtils.unionSorted(list, handler.items, handler.getComparator());
            // Re-merging restamps the user's own comment or adds a placeholder, and drops entries
            // with cursorid 0.
            handler.items = handler.mergeComments(handler.items);
            // Reapplies the same newest-first order after the merge.
            Collections.sort(handler.items, new CommentAddSortComparator(this));
            handler.setHasMore2(true);
            handler.deliverItems();
            ClientContext.getInstance().getClock().removeKey("操作成功");
        } else {
            handler.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
        }
    }
}
