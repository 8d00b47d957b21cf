/*
 * Receives the reply to a comment-list request made by a CommentListLoader. On success it sets the
 * loader's more-pages flag from the page size and hands the list to the stored callback. On
 * failure it passes the error code and text to the loader instead.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class FilteredCommentListCallback implements ResponseListener{

        final Callback callback;
        final CommentListLoader owner;

        FilteredCommentListCallback(CommentListLoader owner, Callback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void handleResponse(ResponseData result) {
            // Stops the requester's clock before looking at the result, so it stops on both
            // success and failure.
            ClientContext.getInstance().getClock().removeItem(owner.requester);
            if (result.isOperationSuccessful()) {
                // A successful result is assumed to be a comment-list response; any other type
                // would throw ClassCastException here.
                EducationResponse.GetCommentListResponseData response = (EducationResponse.GetCommentListResponseData) result;
                // A page shorter than 20 means no more pages. When the body is empty an empty
                // list is passed on.
                if (CommonUtil.isEmptyObject(response.getBody()) || response.getBody().getList().size() < 20) {
                    owner.setHasMore(false);
                } else {
                    // A full page of exactly 20 still sets true, so the next request may come back
                    // shorter or empty and only then set false.
                    owner.setHasMore(true);
                }
                callback.execute(CommonUtil.isEmptyObject(response.getBody())
                        ? new ArrayList<>() : response.getBody().getList());
            } else {
                // The callback is not run on failure; only the loader sees the error.
                owner.deliverError(result.getErrorCode(), result.getErrorDesc());
            }
        }
    }
