/*
 * Handles the response to one comment page request on behalf of a CommentListHandler. On success
 * it sets the owner's has-more flag and then passes the page's list to the callback. On failure it
 * hands the error code and text to the owner instead.
 */
package com.talrivan.corefeature.education.handler;

import java.util.ArrayList;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class CommentPageCallback implements ResponseListener {
    CommentPageCallback(CommentListHandler commentListHandler, Callback callback) {
        this.owner = commentListHandler;
        this.callback = callback;
    }

    final CommentListHandler owner;
    final Callback callback;

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            // The cast is unchecked, so a successful response of any other type would throw
            // ClassCastException here.
            EducationResponse.GetCommentListResponseData getCommentListResponseData = (EducationResponse.GetCommentListResponseData) responseData;
            // A full page of 20 means more may follow; an empty body means no more.
            if (!CommonUtil.isEmptyObject(getCommentListResponseData.getBody()) && getCommentListResponseData.getBody().getList().size() >= 20) {
                // The flag is set before the callback runs, so the callback already sees the new
                // value; for example, 20 items give true and 19 give false.
                owner.setHasMore(true);
            } else {
                owner.setHasMore(false);
            }
            // An empty body is delivered as an empty page.
            if (CommonUtil.isEmptyObject(getCommentListResponseData.getBody())) {
                callback.execute(new ArrayList<>());
                return;
            }
            callback.execute(getCommentListResponseData.getBody().getList());
            return;
        }
        // On failure the error goes through the owner and the callback is skipped.
        owner.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
    }
}
