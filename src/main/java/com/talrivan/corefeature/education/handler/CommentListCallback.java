/*
 * Receives one page of grammar comments for EnglishGrammarCommentHandler. It records the page info
 * and whether another page may exist, then hands the merged list to the page callback. Failures go
 * to the handler's deliverError, and the page callback is not called.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.List;

class CommentListCallback implements ResponseListener {

    final EnglishGrammarCommentHandler handler;

    final Callback callback;

    CommentListCallback(EnglishGrammarCommentHandler handler, Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            EducationResponse.GetEnglishGrammarCommentListResponseData body = (EducationResponse.GetEnglishGrammarCommentListResponseData)responseData;
            // An empty body ends paging. Merging an empty list still adds the user's placeholder
            // comment, so the callback gets one item.
            if (CommonUtil.isEmptyObject(body.getBody())) {
                handler.setHasMore(false);
                callback.execute(handler.mergeComments(new ArrayList<CommentData>()));
                return;
            }
            // Stores the page info from the latest successful page on the handler.
            handler.pageInfo = body.getBody().getInfo();
            List<CommentData> list = handler.mergeComments(body.getBody().getList());
            // A full page of 20, the size fetchComments requests, means more may follow, while 19
            // or fewer ends paging. The count is taken from the raw server list, so the added
            // placeholder does not count toward it.
            if (!CommonUtil.isEmptyObject(body.getBody()) && body.getBody().getList().size() >= 20) {
                handler.setHasMore(true);
            } else {
                handler.setHasMore(false);
            }
            callback.execute(list);
        } else {
            handler.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
        }
    }
}
