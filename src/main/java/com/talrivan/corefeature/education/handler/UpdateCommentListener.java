/*
 * Handles the reply to a request sent by CommentHandler.rewardComment. It releases the session's
 * clock entry. On success it copies msg and smsg from the returned comment into the first item
 * with the same cursor id, reparses that item and delivers the list; an unmatched id changes
 * nothing but the list is still delivered. On failure the error code and description are
 * forwarded. Unlike applyCommentResponse, this path never removes an item.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class UpdateCommentListener implements ResponseListener {
    final CommentHandler handler;
    final Object session;

    UpdateCommentListener(CommentHandler commenthandler, Object obj) {
        handler = commenthandler;
        session = obj;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        ClientContext.getInstance().getClock().removeItem(session);
        EducationResponse.CommentResponseData responseData = (EducationResponse.CommentResponseData) responsedata;
        if (responsedata.isOperationSuccessful()) {
            CommentData comment = responseData.getBody().getComment();
            // An empty list is created so the loop and the delivery still work before any page has
            // loaded.
            if (handler.items == null) {
                handler.items = new ArrayList<CommentData>();
            }
            for (CommentData it : handler.items) {
                if (it.getCursorid() == comment.getCursorid()) {
                    it.setMsg(comment.getMsg());
                    it.setSmsg(comment.getSmsg());
                    it.reParse();
                    break;
                }

            }
            handler.deliverItems();
        } else {
            handler.deliverError(responsedata.getErrorCode(), responsedata.getErrorDesc());
        }
    }
}
