/*
 * Handles a comment-list response for the owning CommentHandler. On success it saves the paging
 * cursor, sets the handler's loaded flag from the page size and passes the comment list to the
 * callback. On failure it passes the error to the handler's deliverError instead.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class CommentListListener implements ResponseListener {
     final CommentHandler presenter;
     final Callback callback;

    CommentListListener(CommentHandler presenter, Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void handleResponse(ResponseData entity) {
        if (entity.isOperationSuccessful()) {
            // The cast expects a successful response to this request to be a
            // GetCommentListResponseData; any other response type throws ClassCastException.
            EducationResponse.GetCommentListResponseData listResponse = (EducationResponse.GetCommentListResponseData) entity;
            // An empty body is delivered as an empty page.
            if (CommonUtil.isEmptyObject(listResponse.getBody())) {
                this.presenter.setLoaded(false);
                this.callback.execute(new ArrayList<>());
                return;
            }
            // The cursor is stored on the handler before the callback runs, so code that the
            // callback triggers sees the new value.
            this.presenter.cursor = listResponse.getBody().getInfo();
            // Twenty or more items sets loaded true; fewer sets it false.
            if (listResponse.getBody().getList().size() >= 20) {
                this.presenter.setLoaded(true);
            } else {
                this.presenter.setLoaded(false);
            }
            this.callback.execute(listResponse.getBody().getList());
            return;
        }
        // On failure the error code and description go to the handler unchanged, and the callback
        // is not run.
        this.presenter.deliverError(entity.getErrorCode(), entity.getErrorDesc());
    }
}
