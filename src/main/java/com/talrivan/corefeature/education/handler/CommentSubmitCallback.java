/*
 * Handles the result of CommentEditHandler.submitWithPrize. After clearing the context's clock
 * entry, it merges the returned comment into the handler's list, keeps newest first, marks the
 * handler updated and redelivers. A failed response goes to deliverError.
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

class CommentSubmitCallback implements ResponseListener {

    final CommentEditHandler handler;

    final Object context;

    CommentSubmitCallback(CommentEditHandler handler, Object context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ClientContext.getInstance().getClock().removeItem(this.context);
        EducationResponse.CommentResponseData response = (EducationResponse.CommentResponseData)responseData;
        if (responseData.isOperationSuccessful()) {
            ArrayList<CommentData> list = new ArrayList<CommentData>(Arrays.asList(response.getBody().getComment()));
            handler.validateComment(response.getBody().getComment());
            // Unions the one-item list with the current items under the updatetime-descending
            // comparator; the sort that follows reapplies the same order.
            handler.items = CollectionUtils.unionSorted(list, handler.items, handler.getComparator());
            Collections.sort(handler.items, new CommentSaveSortComparator(this));
            // CommentEditHandler.getUpdated reports this after a successful prize submission.
            handler.updated = true;
            handler.deliverItems();
            // Clears the "操作成功" clock key only on success.
            ClientContext.getInstance().getClock().removeKey("操作成功");
        } else {
            handler.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
        }
    }
}
